/*
 * Checks mage armor at four levels: the tier-scaled attribute modifiers on robes, the tooltip
 * rewrite that merges per-school spell power lines into one line, the spirit rat models drawn on
 * tamed rats wearing a hat, and the per-tier Gecko renderers. Tooltip merging is driven by posting
 * an ItemTooltipEvent on the Forge bus and reading back the edited list. Tests share
 * GearTest.clean() and the static PLAYER. The expected counts and percentages depend on how many
 * school attributes are registered, which schools() works out.
 */
package com.galnono.ratlantean;

import static com.galnono.ratlantean.RatlanteanMage.*;
import static galnono.TestGame.PLAYER;
import static io.redspace.ironsspellbooks.api.registry.AttributeRegistry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.client.model.entity.RatlanteanSpiritModel;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.google.common.collect.Multimap;
import galnono.TestGame;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoRenderer;

/** Mage armor. */
class MageArmorTest {
    @BeforeEach @AfterEach void reset() { GearTest.clean(); }

    /**
     * School attributes are every registered attribute whose path ends in _spell_power, except
     * plain spell_power. The size of this list feeds the modifier count and the "all N schools"
     * tooltip text.
     */
    static List<Attribute> schools() {
        return ForgeRegistries.ATTRIBUTES.getEntries().stream().filter(e -> e.getKey().m_135782_().m_135815_().endsWith("_spell_power")
                && !e.getKey().m_135782_().m_135815_().equals("spell_power")).map(e -> e.getValue()).toList();
    }

    /**
     * Amounts come back in the multimap's order for that attribute, and the assertions that expect
     * two values depend on that order.
     */
    static List<Double> amounts(Multimap<Attribute, AttributeModifier> m, Attribute a) {
        return m.get(a).stream().map(AttributeModifier::m_22218_).toList();
    }

    /**
     * This cast throws if a line is not a MutableComponent, which is how the tests insist that
     * each line is a translatable key.
     */
    static String key(Component c) { return ((MutableComponent) c).key(); }

    @Test
    void chestPiecesAddTierScaledBonusesOnTheChestSlotOnly() {
        for (RegistryObject<Item> ro : List.of(ROBE, ARCH_ROBE)) {
            RatlanteanMageArmorItem robe = (RatlanteanMageArmorItem) ro.get();
            double k = robe.tier.mult;
            var m = robe.m_7167_(EquipmentSlot.CHEST);
            // Robe modifiers exist only for the chest slot. Asking for the head slot returns none.
            assertTrue(robe.m_7167_(EquipmentSlot.HEAD).isEmpty());
            assertEquals(List.of(8.0, k == 1 ? 5.0 : 6.0), amounts(m, Attributes.f_22284_));
            assertEquals(List.of(3.0, 2.0 * k), amounts(m, Attributes.f_22285_));
            // The first amount is compared as a float widened to double, because the assertion
            // needs exact equality.
            assertEquals(List.of((double) 0.1f, 0.05), amounts(m, Attributes.f_22278_));
            assertEquals(List.of(75.0 * k), amounts(m, MAX_MANA.get()));
            assertEquals(List.of(0.08 * k), amounts(m, SPELL_POWER.get()));
            assertEquals(List.of(0.07 * k), amounts(m, COOLDOWN_REDUCTION.get()));
            assertEquals(List.of(0.05 * k), amounts(m, CAST_TIME_REDUCTION.get()));
            assertEquals(List.of(0.05 * k), amounts(m, SPELL_RESIST.get()));
            for (Attribute s : schools()) assertEquals(List.of(0.05 * k), amounts(m, s));
            // The first three attributes contribute two modifiers each and the five mage
            // attributes one each: 6 + 5 = 11, written as 3 + 8, plus one modifier per school.
            assertEquals(3 + 8 + schools().size(), m.size());
        }
        // worn together both count
        double armor = PLAYER.m_21133_(Attributes.f_22284_), sp = PLAYER.m_21133_(SPELL_POWER.get());
        PLAYER.m_8061_(EquipmentSlot.HEAD, new ItemStack(HAT.get()));
        PLAYER.m_8061_(EquipmentSlot.CHEST, new ItemStack(ROBE.get()));
        // The robe contributes 8 + 5 armor, which is the k == 1 case, and the hat contributes 3 +
        // 3, giving 19 in all. Spell power rises by 0.16 across the two pieces.
        assertEquals(armor + 3 + 3 + 8 + 5, PLAYER.m_21133_(Attributes.f_22284_), 1e-9);
        assertEquals(sp + 0.16, PLAYER.m_21133_(SPELL_POWER.get()), 1e-9);
    }

    @Test
    void tooltipShowsTierAndMergesSchoolLinesIntoOne() {
        for (RegistryObject<Item> ro : List.of(ROBE, ARCH_ROBE)) {
            boolean gold = ((RatlanteanMageArmorItem) ro.get()).tier == ArmorTier.GOLD;
            List<Component> tip = new ItemStack(ro.get()).getTooltipLines(PLAYER, TooltipFlag.f_256752_);
            assertEquals("item.galnono_ratlantean.armor.tooltip", key(tip.get(1)));
            assertEquals(List.of(gold ? ChatFormatting.GOLD : ChatFormatting.GREEN), tip.get(1).formats());
            assertEquals(gold, "item.galnono_ratlantean.armor.upgrade_hint".equals(key(tip.get(2))));
            assertTrue(tip.stream().noneMatch(c -> c.getString().contains("_spell_power")));
            var all = (MutableComponent) tip.stream().filter(c -> "ui.galnono_ratlantean.all_schools".equals(key(c))).findFirst().orElseThrow();
            // Gold armor reads "+5%" and the other tier reads "+8%". The school count always
            // equals the number of registered schools.
            assertEquals("+" + (gold ? 5 : 8) + "% Spell Power for all " + schools().size() + " schools", all.getString());
        }
    }

    /**
     * Builds the lines from translation keys, posts an ItemTooltipEvent so that the handlers edit
     * the list in place, and returns that edited list.
     */
    static List<Component> post(Item item, String... keys) {
        List<Component> lines = new ArrayList<>();
        for (String k : keys) lines.add(Component.m_237115_(k));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), PLAYER, lines, TooltipFlag.f_256752_));
        return lines;
    }

    @Test
    void schoolLinesMergeAtTheFirstOnesPlaceOnlyForMageArmor() {
        String fire = FIRE_SPELL_POWER.get().m_22087_(), ender = ENDER_SPELL_POWER.get().m_22087_();
        // For a non-mage item, f_42410_, the school lines pass through untouched.
        assertEquals(List.of("a", fire, "b", ender), post(Items.f_42410_, "a", fire, "b", ender).stream().map(MageArmorTest::key).toList());
        List<Component> merged = post(ARCH_HAT.get(), "a", fire, "b", ender, "c");
        // The first school line is replaced where it stands by all_schools, and later school lines
        // are dropped. Other lines keep their order.
        assertEquals(List.of("a", "ui.galnono_ratlantean.all_schools", "b", "c"), merged.stream().map(MageArmorTest::key).toList());
        // The arguments are 8 and 2, the second being the number of school lines merged in this
        // call.
        assertArrayEquals(new Object[]{8, 2}, ((MutableComponent) merged.get(1)).args());
    }

    @Test
    void helmetWearersGetSpiritRatsInTheTiersTintUnlessInvisible() {
        var renderer = (LivingEntityRenderer<TamedRat, ?>) TestGame.GAME.renderers.get(StandIn.TAMED_RAT.get());
        TamedRat rat = TestGame.rat(1);
        var all = RatlanteanSpiritModel.ALL;
        // Rendering the rat fills RatlanteanSpiritModel.ALL with one entry per spirit model drawn.
        // The list accumulates, so it is cleared before each render.
        for (int i = 0; i < 3; i++) { // gold, gold invisible, green
            boolean gold = i < 2;
            rat.m_8061_(EquipmentSlot.HEAD, new ItemStack((gold ? HAT : ARCH_HAT).get()));
            rat.m_6842_(i == 1);
            all.clear();
            renderer.render(rat, 0, 0.5f, new PoseStack(), new MultiBufferSource.BufferSource(), 0);
            // An invisible rat gets no spirits. The gold hat draws 2 spirits and the arch hat
            // draws 3, each in its tier's colour at alpha 0.85.
            assertEquals(rat.m_20145_() ? 0 : gold ? 2 : 3, all.size());
            for (var d : all) assertArrayEquals(gold ? new float[]{1, 0xE0 / 255f, 0x7A / 255f, 0.85f}
                    : new float[]{0x6C / 255f, 1, 0x7A / 255f, 0.85f}, new float[]{d.r(), d.g(), d.b(), d.a()});
        }
    }

    @Test
    void eachTierGetsItsOwnGeckoRendererAndTextures() {
        for (RegistryObject<Item> ro : List.of(ROBE, ARCH_ROBE, REAPER, ARCHREAPER)) {
            Item item = ro.get();
            var ext = IClientItemExtensions.of(new ItemStack(item));
            // Armor and reapers both carry a tier whose tex suffix picks the texture files.
            String tex = (item instanceof RatlanteanMageArmorItem a ? a.tier : ((RatlanteanReaperItem) item).tier).tex;
            // Armor is drawn through the humanoid armor model and reapers through their custom
            // item renderer. Each is reached as a GeoRenderer, so its recorded calls can be
            // inspected.
            GeoRenderer r = (GeoRenderer) (item instanceof RatlanteanMageArmorItem ? ext.getHumanoidArmorModel(PLAYER, null, null, null)
                    : ext.getCustomRenderer());
            r.state().calls().clear();
            r.renderAll(item, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0, 0);
            List<GeoRenderer.Call> calls = r.state().calls();
            // Exactly two draws are expected: the base texture ending _<tex>.png, then a layer
            // ending _<tex>_layer.png.
            assertEquals(2, calls.size());
            assertTrue(calls.get(0).type().texture().m_135815_().endsWith("_" + tex + ".png"));
            assertTrue(calls.get(1).type().texture().m_135815_().endsWith("_" + tex + "_layer.png"));
            // Both textures and the model must exist on the classpath under /assets, and the
            // location is used as the failure message.
            for (var loc : List.of(calls.get(0).type().texture(), calls.get(1).type().texture(), calls.get(0).model().resource()))
                assertNotNull(getClass().getResource("/assets/" + loc.m_135827_() + "/" + loc.m_135815_()), loc.toString());
        }
    }
}
