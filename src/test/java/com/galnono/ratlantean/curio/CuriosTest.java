/*
 * Tests the wearable curios on the shared test player. Each row of ALL gives an item id, the one
 * slot it fits, how many bonus modifiers it grants and how many tooltip lines it shows, and the
 * first two tests walk every row. has() finds bonuses by modifier UUID, and each UUID is derived
 * from the slot's UUID, which ties equipping to attribute changes. clean() runs before each test
 * and empties the necklace and charm slots and all effects, because the later tests equip there.
 * Those tests also use the player's tick counter modulo a period to land on the exact tick a
 * periodic effect fires.
 */
package com.galnono.ratlantean.curio;

import static galnono.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.server.entity.projectile.RatlantisArrow;
import java.util.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.CuriosInventory;

/** Curios worn by the test player. */
class CuriosTest {
    // item, its slot, bonus count, lore lines
    static final String[] ALL = ("marbled_heart_ring ring 1 1,abyssal_heart_amulet necklace 2 1,feral_fang_ring ring 1 1,"
            + "bagh_nakh_bracelet bracelet 2 1,rat_king_warband charm 3 1,psionic_circlet head 2 1,ratlantean_spirit_lantern charm 3 2,"
            + "plague_doctor_censer charm 1 2,pied_piper_pendant necklace 1 2,cheese_locket necklace 1 2,green_lava_heart charm 1 2,"
            + "dutchwarden_bell charm 4 2,ratlantean_spirit_wings back 0 3").split(",");

    static CuriosInventory inv() { return CuriosInventory.of(PLAYER); }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation("galnono_ratlantean", id)); }

    /**
     * True when any registered attribute's instance on the player holds a modifier with this UUID.
     * The null check skips attributes the player has no instance for.
     */
    static boolean has(UUID id) {
        return ForgeRegistries.ATTRIBUTES.getValues().stream().map(PLAYER::m_21051_).anyMatch(i -> i != null && i.m_22111_(id) != null);
    }

    @BeforeEach
    void clean() {
        reset();
        // Only slot 0 of necklace and charm is emptied, because those are the slots the later
        // tests equip into.
        inv().unequip("necklace", 0);
        inv().unequip("charm", 0);
        // The effect list is copied first so that removing effects does not change the collection
        // being looped over.
        for (var e : new ArrayList<>(PLAYER.m_21220_())) PLAYER.m_21195_(e.m_19544_());
    }

    @Test
    void eachCurioGoesInItsSlotAndGivesItsBonusesOnlyWhileWorn() {
        // A rat's inventory is the negative case: no curio may be equipped on it, in any slot.
        var rat = CuriosInventory.of(rat(1));
        for (String row : ALL) {
            String[] r = row.split(" ");
            ItemStack stack = new ItemStack(item(r[0]));
            // No row in ALL uses "belt", so every equip there must be refused.
            assertFalse(inv().equip("belt", 0, stack), r[0]);
            assertFalse(rat.equip(r[1], 0, stack), r[0]);
            assertTrue(inv().equip(r[1], 0, stack), r[0]);
            UUID slot = CuriosInventory.slotUuid(r[1], 0);
            for (int i = 0; i < 5; i++) {
                // Bonus i uses the slot UUID with 31*i added to its low bits. For a count of 2,
                // offsets 0 and 31 must exist and offsets 62, 93 and 124 must not. Offset 0 is the
                // slot UUID itself, which is what the check after unequipping relies on.
                UUID id = new UUID(slot.getMostSignificantBits(), slot.getLeastSignificantBits() + 31L * i);
                assertEquals(i < Integer.parseInt(r[2]), has(id), r[0] + " bonus " + i);
            }
            // Only the marbled ring moves this value from 20 to 24, and 20 is checked again once
            // every curio is off.
            if (r[0].startsWith("marbled")) assertEquals(24, PLAYER.m_21233_());
            var dmg = PLAYER.m_21051_(Attributes.f_22281_);
            // While the bracelet is worn, the final attack value must be exactly 1.12 times its
            // base.
            if (r[0].startsWith("bagh")) assertEquals(1.12 * dmg.m_22115_(), dmg.m_22135_(), 1e-9);
            inv().unequip(r[1], 0);
            assertFalse(has(slot), r[0]);
        }
        assertEquals(20, PLAYER.m_21233_());
    }

    @Test
    void everyCurioTooltipShowsItsLoreLines() {
        for (String row : ALL) {
            String[] r = row.split(" ");
            List<Component> lines = new ArrayList<>();
            item(r[0]).m_7373_(new ItemStack(item(r[0])), level(), lines, TooltipFlag.f_256752_);
            assertEquals(Integer.parseInt(r[3]), lines.size(), r[0]);
            // Each tooltip line must be a translatable component whose key has a translation. The
            // rendered text is used as the failure message.
            for (Component c : lines) assertNotNull(Language.translate(((MutableComponent) c).key()), c.getString());
        }
    }

    @Test
    void censerCleansesItsWearerAndPlaguesOneDirectHitInFour() {
        var plague = Curios.plague();
        assertTrue(inv().equip("charm", 0, new ItemStack(Curios.PLAGUE_CENSER.get())));
        PLAYER.m_7292_(new MobEffectInstance(plague, 200));
        PLAYER.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        // One tick is enough for the worn censer to strip both effects from its wearer.
        SERVER.tick(1);
        assertFalse(PLAYER.m_21023_(plague) || PLAYER.m_21023_(MobEffects.f_19614_));
        var rat = rat(1);
        // Seeding the player's random and a separate source with the same seed 7 lets the test
        // predict every roll. This assumes the censer draws exactly one float per direct hit and
        // plagues when that float is below 0.25.
        PLAYER.m_217043_().m_188584_(7);
        RandomSource expect = RandomSource.m_216335_(7);
        for (int i = 0; i < 40; i++) {
            rat.m_21195_(plague);
            rat.m_6469_(PLAYER.m_269291_().m_269075_(PLAYER), 0);
            boolean hit = expect.m_188501_() < 0.25f;
            assertEquals(hit, rat.m_21023_(plague), "hit " + i);
            // A plague that lands always has a duration of 120.
            if (hit) assertEquals(120, rat.m_21124_(plague).m_19557_());
        }
        rat.m_21195_(plague);
        // Forty arrow hits, with the player as the source, must never plague the rat.
        for (int i = 0; i < 40; i++) rat.m_6469_(new DamageSource("arrow", new RatlantisArrow(level(), PLAYER), PLAYER), 0);
        assertFalse(rat.m_21023_(plague));
    }

    @Test
    void piedPiperBuffsOnlyItsWearersRatsNearbyEvery40Ticks() {
        var mine = rat(10);
        var far = rat(20);
        var other = rat(5);
        // other is tied to mine's UUID, so it and far are the rats that must stay unbuffed.
        other.m_21816_(mine.m_20148_());
        assertTrue(inv().equip("necklace", 0, new ItemStack(Curios.PIED_PIPER_PENDANT.get())));
        // The test ticks up to the last tick before the next multiple of 40. For example, with the
        // counter at 13 it ticks 39 - 13 = 26 times to reach 39, and then one more tick fires the
        // pulse.
        SERVER.tick(39 - PLAYER.f_19797_ % 40);
        assertTrue(mine.m_21220_().isEmpty());
        SERVER.tick(1);
        for (var e : List.of(MobEffects.f_19600_, MobEffects.f_19605_, MobEffects.f_19596_)) assertTrue(mine.m_21023_(e));
        assertTrue(far.m_21220_().isEmpty() && other.m_21220_().isEmpty());
    }

    @Test
    void cheeseLocketFeedsAHungryPlayerEvery600TicksAndLavaHeartKeepsFireResistance() {
        var food = PLAYER.m_36324_();
        food.m_38705_(10);
        assertTrue(inv().equip("necklace", 0, new ItemStack(Curios.CHEESE_LOCKET.get())));
        assertTrue(inv().equip("charm", 0, new ItemStack(Curios.GREEN_LAVA_HEART.get())));
        // This uses the same alignment as the pendant but with a 600-tick period. A counter of 100
        // ticks 499 times to reach 599.
        SERVER.tick(599 - PLAYER.f_19797_ % 600);
        assertEquals(10, food.m_38702_());
        float sat = food.m_38722_();
        SERVER.tick(1);
        assertEquals(12, food.m_38702_());
        // Each feed adds 2 food and 2.4 saturation.
        assertEquals(sat + 2.4f, food.m_38722_(), 1e-5);
        // Once food is full at 20, a whole 600-tick cycle must add no saturation, while the lava
        // heart keeps the f_19607_ effect present on every tick.
        food.m_38705_(20);
        sat = food.m_38722_();
        for (int i = 0; i < 600; i++) {
            SERVER.tick(1);
            assertTrue(PLAYER.m_21023_(MobEffects.f_19607_));
        }
        assertEquals(sat, food.m_38722_());
    }
}
