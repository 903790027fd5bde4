/*
 * Covers the rat tome items, the RatGearMenu slots and how gear changes the rat's stats and mana.
 * Tomes are checked for rarity and tooltip lines, and the menu slots for what each accepts,
 * shift-click routing and when the menu stays valid. Before each test the level is reset and
 * m_6211_ is called on the player's inventory. As the shift-click test shows, head and weapon gear
 * go into the rat's equipment, while chest, legs, feet and tome are read back through
 * RatData.getGear.
 */
package galnono.ratarcana;

import static org.junit.jupiter.api.Assertions.*;

import com.galnono.ratlantean.RatlanteanMage;
import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import galnono.TestGame;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Rat tomes, the gear menu's slots and the gear's stats. */
class RatGearTest {
    /**
     * Ordered so that index i is the piece that gear menu slot i accepts.
     */
    static final Item[] ARMOR = {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS, Items.IRON_BOOTS};

    @BeforeEach
    void reset() { TestGame.reset(); TestGame.PLAYER.m_150109_().m_6211_(); }

    static ItemStack s(Item i) { return new ItemStack(i); }
    static RatGearMenu menu(TamedRat rat) { return new RatGearMenu(1, TestGame.PLAYER.m_150109_(), rat); }
    static double attr(TamedRat rat, net.minecraft.world.entity.ai.attributes.Attribute a) { return rat.m_21051_(a).m_22135_(); }

    @Test
    void tomesHaveRarityByManaAndTheirLinesAfterTheSpellBooks() {
        // Rarity rises with the tier of tome: plain, golden, corrupt.
        assertEquals(List.of(Rarity.UNCOMMON, Rarity.RARE, Rarity.EPIC), List.of(s(RatArcana.RAT_TOME.get()).m_41791_(),
                s(RatArcana.GOLDEN_RAT_TOME.get()).m_41791_(), s(RatArcana.CORRUPT_RAT_TOME.get()).m_41791_()));
        ItemStack tome = s(RatArcana.CORRUPT_RAT_TOME.get());
        // Inscribes the first registered Ratlantean spell at level 2; the tooltip below names it.
        ISpellContainer.addSpell(tome, RatlanteanMage.SPELLS.getEntries().iterator().next().get(), 2);
        List<String> lines = tome.getTooltipLines(null, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // The corrupt tome has six spell slots, one of them used here.
        assertEquals(List.of("Corrupt Rat Tome", "Spell slots: 1/6", "Ratlantean Laser (level 2)"), lines.subList(0, 3));
        // The tome's lines come after the spell lines: its mana of 300 and then the two usage
        // lines.
        assertEquals(List.of("Rat mana: 300", "Put it in your rat's gear (chest button in the rat menu):",
                "the rat casts the inscribed spells with its own mana."), lines.subList(3, 6));
    }

    @Test
    void gearSlotsTakeOnlyTheirItemsAndMenuNeedsALiveRatNearby() {
        // At x = 9.9 the rat is just within 10 blocks of the player at the origin; moving it to 10
        // makes the menu invalid, and so does a dead rat.
        TamedRat rat = TestGame.rat(9.9);
        RatGearMenu m = menu(rat);
        // Each of slots 0 to 3 accepts only its own armour piece, and no other piece.
        for (int slot = 0; slot < 4; slot++)
            for (int piece = 0; piece < 4; piece++) assertEquals(slot == piece, m.f_38839_.get(slot).m_5857_(s(ARMOR[piece])));
        var weapon = m.f_38839_.get(RatGearMenu.WEAPON);
        // The weapon slot accepts a sword and item f_42410_ but refuses armour and tomes; the tome
        // slot refuses both weapons.
        assertTrue(weapon.m_5857_(s(Items.IRON_SWORD)) && weapon.m_5857_(s(Items.f_42410_)));
        assertFalse(weapon.m_5857_(s(Items.IRON_CHESTPLATE)) || weapon.m_5857_(s(RatArcana.RAT_TOME.get())));
        var tome = m.f_38839_.get(RatGearMenu.TOME);
        assertTrue(tome.m_5857_(s(RatArcana.GOLDEN_RAT_TOME.get())));
        assertFalse(tome.m_5857_(s(Items.IRON_SWORD)) || tome.m_5857_(s(Items.f_42410_)));

        assertTrue(m.m_6875_(TestGame.PLAYER));
        rat.m_6034_(10, 0, 0);
        assertFalse(m.m_6875_(TestGame.PLAYER));
        rat.m_6034_(1, 0, 0);
        rat.m_21153_(0);
        assertFalse(m.m_6875_(TestGame.PLAYER));
    }

    @Test
    void shiftClickFillsFirstEmptyGearSlotAndMovesGearBack() {
        TamedRat rat = TestGame.rat(1);
        RatGearMenu m = menu(rat);
        var inv = TestGame.PLAYER.m_150109_();
        Item[] items = {Items.IRON_HELMET, Items.IRON_CHESTPLATE, Items.IRON_BOOTS, Items.f_42410_, RatArcana.RAT_TOME.get(), Items.IRON_SWORD};
        // Puts items into inventory slots 9 to 14; the stack of five f_42410_ lands in slot 12.
        for (int i = 0; i < items.length; i++) inv.m_6836_(9 + i, new ItemStack(items[i], i == 3 ? 5 : 1));
        // Menu slot 6 + i is inventory slot 9 + i, so each item is shift-clicked once, in order.
        for (int i = 0; i < items.length; i++) m.m_7648_(TestGame.PLAYER, 6 + i);
        assertSame(Items.IRON_HELMET, rat.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertSame(Items.f_42410_, rat.m_6844_(EquipmentSlot.MAINHAND).m_41720_());
        // Only one item of the stack of five moves into the weapon slot, leaving 4 in slot 12.
        assertEquals(1, rat.m_6844_(EquipmentSlot.MAINHAND).m_41613_());
        assertEquals(4, inv.m_8020_(12).m_41613_());
        assertSame(Items.IRON_CHESTPLATE, RatData.getGear(rat, RatData.CHEST).m_41720_());
        // No leggings were offered, so the legs slot stays empty.
        assertTrue(RatData.getGear(rat, RatData.LEGS).m_41619_());
        assertSame(Items.IRON_BOOTS, RatData.getGear(rat, RatData.FEET).m_41720_());
        assertSame(RatArcana.RAT_TOME.get(), RatData.getGear(rat, RatData.TOME).m_41720_());
        assertSame(Items.IRON_SWORD, inv.m_8020_(14).m_41720_()); // the weapon slot was taken

        // Shift-clicking a filled gear slot sends it back to the player's inventory, here to slot
        // 8.
        m.m_7648_(TestGame.PLAYER, RatGearMenu.CHEST);
        assertTrue(RatData.getGear(rat, RatData.CHEST).m_41619_());
        assertSame(Items.IRON_CHESTPLATE, inv.m_8020_(8).m_41720_());
    }

    @Test
    void gearChangesApplyArmorAndTomeManaOnceAndClampMana() {
        TamedRat rat = TestGame.rat(1);
        RatGearMenu m = menu(rat);
        var slots = m.f_38839_;
        var maxMana = AttributeRegistry.MAX_MANA.get();
        slots.get(RatGearMenu.HEAD).m_5852_(s(Items.IRON_HELMET));
        slots.get(RatGearMenu.CHEST).m_5852_(s(Items.IRON_CHESTPLATE));
        slots.get(RatGearMenu.TOME).m_5852_(s(RatArcana.CORRUPT_RAT_TOME.get()));
        RatData.setMana(rat, 250);
        // Putting in the same chestplate a second time, and calling applyStats again, must not
        // stack its armour.
        slots.get(RatGearMenu.CHEST).m_5852_(s(Items.IRON_CHESTPLATE));
        RatData.applyStats(rat);
        // Helmet plus chestplate give 8 armour, and the corrupt tome gives 300 max mana.
        assertEquals(8, attr(rat, Attributes.f_22284_));
        assertEquals(300, attr(rat, maxMana));
        slots.get(RatGearMenu.CHEST).m_5852_(ItemStack.f_41583_);
        // With the chest slot emptied and the helmet shift-clicked out, the armour falls back to
        // 0.
        m.m_7648_(TestGame.PLAYER, RatGearMenu.HEAD);
        assertEquals(0, attr(rat, Attributes.f_22284_));
        slots.get(RatGearMenu.TOME).m_5852_(s(RatArcana.GOLDEN_RAT_TOME.get()));
        assertEquals(200, attr(rat, maxMana));
        // The golden tome lowers max mana to 200, and the 250 mana set earlier is clamped down to
        // 200.
        assertEquals(200, RatData.mana(rat));
    }

    @Test
    void savedGearGivesItsStatsOnTheFirstTickAfterLoading() {
        TamedRat old = TestGame.rat(1);
        RatData.setGear(old, RatData.CHEST, s(Items.IRON_CHESTPLATE));
        RatData.setGear(old, RatData.TOME, s(RatArcana.GOLDEN_RAT_TOME.get()));
        // The gear is saved through m_20240_ and loaded into a fresh rat through m_20258_.
        CompoundTag saved = old.m_20240_(new CompoundTag());
        old.m_146870_();
        TamedRat rat = StandIn.TAMED_RAT.get().m_20615_(TestGame.level());
        rat.m_20258_(saved);
        TestGame.level().m_7967_(rat);
        // Loading alone applies no stats; the first tick brings the chestplate's 6 armour and the
        // golden tome's 200 max mana.
        assertEquals(0, attr(rat, Attributes.f_22284_));
        TestGame.SERVER.tick(1);
        assertEquals(6, attr(rat, Attributes.f_22284_));
        assertEquals(200, attr(rat, AttributeRegistry.MAX_MANA.get()));
    }
}
