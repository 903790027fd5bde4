/*
 * Runs gear from RatlanteanMage against the shared TestGame PLAYER and SERVER, and checks what
 * each piece does to attributes, entities, tooltips and cooldowns. Every test starts and ends with
 * clean(), because PLAYER is static and anything left equipped would change the next test's
 * numbers. The helpers read named MULTIPLY_BASE modifiers, tooltip text and spell power, and
 * simulate holding an item in use for a number of server ticks. The reaper test relies on hold()
 * being called twice, so that the charge spans two separate uses.
 */
package com.galnono.ratlantean;

import static com.galnono.ratlantean.RatlanteanMage.*;
import static galnono.TestGame.PLAYER;
import static galnono.TestGame.SERVER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.server.entity.projectile.LaserBeam;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import galnono.TestGame;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import java.util.List;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.CuriosInventory;

/** Reapers, the rat staff, the codex, the smithing templates and the Psionic Focus effect. */
class GearTest {
    /**
     * Running this both before and after each test keeps state left on the shared PLAYER from
     * leaking into this class's next test or into another test class.
     */
    @BeforeEach @AfterEach void reset() { clean(); }

    /**
     * MageArmorTest and the reaper loop also call this: it resets the game, then passes every
     * equipment slot through m_8061_, then unequips spellbook curio slot 0, where the codex test
     * puts its codex.
     */
    static void clean() {
        TestGame.reset();
        for (EquipmentSlot s : EquipmentSlot.values()) PLAYER.m_8061_(s, ItemStack.f_41583_);
        CuriosInventory.of(PLAYER).unequip("spellbook", 0);
    }

    /**
     * Keeps the modifiers whose m_22214_ equals name and whose operation is MULTIPLY_BASE, and
     * maps each to its m_22218_ amount. An empty list means the bonus is absent, and two entries
     * would show that the bonus stacked.
     */
    static List<Double> mods(LivingEntity e, Attribute a, String name) {
        return e.m_21051_(a).m_22122_().stream().filter(m -> m.m_22214_().equals(name) && m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
                .map(AttributeModifier::m_22218_).toList();
    }

    /**
     * Converts each tooltip line to its plain string, so that the assertions can compare
     * translated text.
     */
    static List<String> tip(Item item) {
        return new ItemStack(item).getTooltipLines(PLAYER, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
    }

    static double sp() { return PLAYER.m_21133_(SPELL_POWER.get()); }

    /**
     * Each call starts a fresh use through m_7203_, runs the server for the given ticks, then
     * calls m_5810_ on the player. Two calls in a row therefore test two separate holds, not one
     * long one.
     */
    static void hold(Item item, int ticks) {
        item.m_7203_(TestGame.level(), PLAYER, InteractionHand.MAIN_HAND);
        SERVER.tick(ticks);
        PLAYER.m_5810_();
    }

    static List<LaserBeam> beams() {
        return TestGame.level().entities().stream().filter(LaserBeam.class::isInstance).map(LaserBeam.class::cast).toList();
    }

    @Test
    void reapersChargeAndFireAFanOfTaggedBeamsThenCoolDown() {
        ItemStack green = new ItemStack(ARCHREAPER.get());
        // Each active spell is written as its id with the level appended, so "ratlantean_laser5"
        // is the laser at level 5. The archreaper must carry exactly these three spells, in this
        // order.
        assertEquals(List.of("galnono_ratlantean:ratlantean_laser5", "galnono_ratlantean:plague_cloud4", "galnono_ratlantean:ratlantean_spirit_flames3"),
                ISpellContainer.get(green).getActiveSpells().stream().map(s -> s.spellData().getSpell().getSpellId() + s.spellData().getLevel()).toList());
        // Each row holds {stack, beam count, base damage, cooldown ticks, second hold ticks,
        // damage factor}. The archreaper row is 7 beams, 12 damage, 50 cooldown, 30 ticks and
        // factor 1.0. The reaper row is 5 beams, 8 damage, 70 cooldown, 15 ticks and factor 0.5.
        for (Object[] c : new Object[][]{{green, 7, 12, 50, 30, 1.0}, {new ItemStack(REAPER.get()), 5, 8, 70, 15, 0.5}}) {
            // Resetting per row stops the first reaper's cooldown and spell power bonus from
            // affecting the second reaper's numbers.
            clean();
            ItemStack stack = (ItemStack) c[0];
            Item item = stack.m_41720_();
            double k = ((RatlanteanReaperItem) item).tier.mult;
            double sp = sp();
            PLAYER.m_21008_(InteractionHand.MAIN_HAND, stack);
            // Holding the reaper adds 0.10 times the tier multiplier to spell power. sp is updated
            // to that new value, because the damage formula below uses the boosted power.
            assertEquals(sp + 0.10 * k, sp = sp(), 1e-9);
            // A 9-tick hold is too short: it fires nothing and starts no cooldown.
            hold(item, 9);
            assertTrue(beams().isEmpty());
            assertFalse(PLAYER.m_36335_().m_41519_(item));
            hold(item, (int) c[4]);
            // The damage is base times factor times (1 + 0.5 × (sp − 1)). For example, with sp at
            // 1.10 the archreaper row gives 12 × 1.0 × 1.05 = 12.6.
            float dmg = (float) ((int) c[2] * (double) c[5] * (1 + 0.5 * (sp - 1)));
            assertEquals((int) c[1], beams().size());
            for (LaserBeam b : beams()) {
                assertEquals(dmg, b.getBaseDamage(), 1e-5);
                // Each beam also carries the same damage in its persistent data under
                // pd_spell_dmg.
                assertEquals(dmg, b.getPersistentData().m_128457_("pd_spell_dmg"), 1e-5);
                assertSame(PLAYER, b.m_19749_());
                assertEquals(k == 1 ? 0.85f : 1f, b.getG());
            }
            List<Float> yaws = beams().stream().map(LaserBeam::m_146908_).sorted().toList();
            // The sorted yaws must form an even fan, 8 degrees apart and centred on zero, within
            // 0.5. For 7 beams, i = 0 expects (0 − 3) × 8 = −24 and the last beam expects +24. For
            // 5 beams the range is −16 to +16.
            for (int i = 0; i < yaws.size(); i++) assertEquals((i - (yaws.size() - 1) / 2f) * 8f, yaws.get(i), 0.5);
            assertTrue(TestGame.level().sounds.containsAll(List.of(SoundEvents.f_12317_, SoundEvents.f_11738_)));
            // Trying to use the item during its cooldown must not start using it.
            item.m_7203_(TestGame.level(), PLAYER, InteractionHand.MAIN_HAND);
            assertFalse(PLAYER.m_6117_());
            // The cooldown lasts exactly c[3] ticks: it is still active one tick before the end
            // and gone one tick later.
            SERVER.tick((int) c[3] - 1);
            assertTrue(PLAYER.m_36335_().m_41519_(item));
            SERVER.tick(1);
            assertFalse(PLAYER.m_36335_().m_41519_(item));
        }
    }

    @Test
    void ratStaffBlessesTheOwnersNearbyRatsWhileHeld() {
        assertTrue(tip(RAT_STAFF.get()).containsAll(List.of("Your tamed rats within 32 blocks are blessed while you hold it:",
                "+30% spell power, +30% cooldown reduction, +50% mana regeneration, +20% cast speed")));
        // The rat stands at x 5, well inside the 32-block range stated in the tooltip.
        TamedRat rat = TestGame.rat(5);
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(RAT_STAFF.get()));
        String b = "Rat Staff blessing";
        // Nothing is applied within the first 19 ticks. By 40 ticks the rat's periodic pass has
        // added all four blessings.
        SERVER.tick(19);
        assertEquals(List.of(), mods(rat, SPELL_POWER.get(), b));
        SERVER.tick(21);
        assertEquals(List.of(0.30), mods(rat, SPELL_POWER.get(), b));
        assertEquals(List.of(0.30), mods(rat, COOLDOWN_REDUCTION.get(), b));
        assertEquals(List.of(0.50), mods(rat, MANA_REGEN.get(), b));
        assertEquals(List.of(0.20), mods(rat, CAST_TIME_REDUCTION.get(), b));
        // Emptying the main hand removes the blessing within the next 20-tick pass.
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        SERVER.tick(20);
        assertEquals(List.of(), mods(rat, SPELL_POWER.get(), b));
        PLAYER.m_21008_(InteractionHand.OFF_HAND, new ItemStack(RAT_STAFF.get()));
        // The staff now sits in the off hand, which also counts. The range check is inclusive: the
        // rat gets nothing at x 33 and is blessed again at x 32.
        rat.m_6034_(33, 0, 0);
        SERVER.tick(20);
        assertEquals(List.of(), mods(rat, MANA_REGEN.get(), b));
        rat.m_6034_(32, 0, 0);
        SERVER.tick(20);
        assertEquals(List.of(0.50), mods(rat, MANA_REGEN.get(), b));
        // dead owner: one tick onto the rat's next pass (a dead player would be removed after 20)
        PLAYER.m_21153_(0);
        rat.f_19797_ = 79;
        SERVER.tick(1);
        // Only one tick runs with the player at zero health. Health and f_20919_ are then
        // restored, so the shared PLAYER stays usable for clean() and later tests.
        PLAYER.m_21153_(PLAYER.m_21233_());
        PLAYER.f_20919_ = 0;
        assertEquals(List.of(), mods(rat, CAST_TIME_REDUCTION.get(), b));
    }

    @Test
    void codexDescribesItselfFirstAndPowersItsWearerAsSpellbook() {
        ItemStack codex = new ItemStack(CODEX.get());
        ISpellContainer.addSpell(codex, PLAGUE_BOLT.get(), 3);
        var tip = codex.getTooltipLines(PLAYER, TooltipFlag.f_256752_);
        // Index 0 is the item name, so the codex's own description must be the very next line,
        // ahead of the spell list.
        assertEquals("item.galnono_ratlantean.ratlantean_codex.desc", ((MutableComponent) tip.get(1)).key());
        assertTrue(tip.stream().map(Component::getString).toList().contains("Plague Bolt (level 3)"));
        // Every registered spell needs a translation under spell.<namespace>.<path>. The id string
        // is used as the failure message.
        for (var s : SPELLS.getEntries()) {
            ResourceLocation id = s.get().getSpellResource();
            assertNotNull(Language.translate("spell." + id.m_135827_() + "." + id.m_135815_()), id.toString());
        }
        double sp = sp(), mana = PLAYER.m_21133_(MAX_MANA.get());
        // Putting the codex in spellbook curio slot 0 must add 0.22 spell power and 330 max mana.
        // clean() takes it out again.
        assertTrue(CuriosInventory.of(PLAYER).equip("spellbook", 0, codex));
        assertEquals(sp + 0.22, sp(), 1e-9);
        assertEquals(mana + 330, PLAYER.m_21133_(MAX_MANA.get()), 1e-9);
    }

    @Test
    void templatesShowTheirTextsAndSlotIcons() {
        for (String k : List.of("smithing_template", "ascension_template")) {
            boolean plain = k.startsWith("smithing");
            var t = (SmithingTemplateItem) (plain ? TEMPLATE : ASCENSION_TEMPLATE).get();
            List<String> tip = tip(t);
            for (String s : List.of("upgrade", "applies_to", "ingredients")) {
                // Each of the three texts must translate and appear inside some tooltip line. The
                // part name s identifies which one failed.
                String text = Language.translate("item.galnono_ratlantean." + k + "." + s);
                assertTrue(text != null && tip.stream().anyMatch(l -> l.contains(text)), s);
            }
            for (Component c : List.of(t.baseSlotDescription(), t.additionsSlotDescription())) assertNotNull(Language.translate(((MutableComponent) c).key()));
            // There are five base-slot icons. The plain template reuses them for its additions
            // slot, while the ascension template shows only the emerald slot icon.
            assertEquals(5, t.m_266309_().size());
            assertEquals(plain ? t.m_266309_() : List.of(new ResourceLocation("item/empty_slot_emerald")), t.m_266474_());
        }
    }

    @Test
    void psionicFocusAddsPowerAndHasteWhileItLastsWithoutStacking() {
        String f = "Psionic Focus";
        PLAYER.m_7292_(new MobEffectInstance(PSIONIC_FOCUS.get(), 40, 0));
        // Applying amplifier 1 on top of amplifier 0 still leaves one modifier per attribute, 0.16
        // spell power and 0.12 cooldown reduction, so the effect replaces itself rather than
        // stacking.
        PLAYER.m_7292_(new MobEffectInstance(PSIONIC_FOCUS.get(), 40, 1));
        assertEquals(List.of(0.16), mods(PLAYER, SPELL_POWER.get(), f));
        assertEquals(List.of(0.12), mods(PLAYER, COOLDOWN_REDUCTION.get(), f));
        // Once the 40-tick duration has run out, both modifiers are removed.
        SERVER.tick(40);
        assertEquals(List.of(), mods(PLAYER, SPELL_POWER.get(), f));
        assertEquals(List.of(), mods(PLAYER, COOLDOWN_REDUCTION.get(), f));
    }
}
