/*
 * Checks, against the one game that TestGame loads, that both mods' deferred registers resolved
 * with the expected counts, attributes and menu id. It also checks that each creative tab got its
 * mod's items in order, that the datapack and both network channels are offered, and that the
 * client gained renderers, a layer, a key mapping and a screen factory. The static block runs
 * TestGame.reset first, so the level starts with only the test player. The tests read shared
 * state, and the last one also adds a rat to the level.
 */
package galnono;

import static org.junit.jupiter.api.Assertions.*;

import com.galnono.ratlantean.RatlanteanMage;
import com.galnono.ratlantean.boss.DutchwardenRenderer;
import com.galnono.ratlantean.client.WingsKey;
import com.galnono.ratlantean.world.WorldBlocks;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.github.alexthe666.rats.StandIn;

import galnono.ratarcana.RatArcana;
import galnono.ratarcana.RatGearMenu;
import galnono.ratarcana.client.RatArcanaLayer;
import galnono.ratarcana.client.RatGearScreen;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** Both mods load through the stand-in loader for single player. */
class LoadingTest {
    static { TestGame.reset(); }

    /**
     * Counts only the entries whose RegistryObject is present, so comparing it with
     * getEntries().size() exposes any declared entry that never resolved.
     */
    static long count(DeferredRegister<?> r) { return r.getEntries().stream().filter(RegistryObject::isPresent).count(); }

    @Test
    void everyDeclaredEntryIsRegistered() {
        // Every register in this list must have all of its declared entries present; a register
        // that is left out of the list is not checked by this loop.
        for (DeferredRegister<?> r : List.of(RatArcana.ITEMS, RatArcana.MENUS, RatlanteanMage.ITEMS, RatlanteanMage.SPELLS,
                RatlanteanMage.EFFECTS, RatlanteanMage.ENTITIES, WorldBlocks.BLOCKS, WorldBlocks.FLUIDS, WorldBlocks.FLUID_TYPES))
            assertEquals(r.getEntries().size(), count(r));
        // 8 armor pieces, 2 reapers, staff, codex, 2 templates, egg, 13 curios, 37 block items and the lava bucket
        assertEquals(66, count(RatlanteanMage.ITEMS));
        // One more block than the 37 block items counted above, so one of these blocks has no item
        // of its own.
        assertEquals(38, count(WorldBlocks.BLOCKS));
        assertEquals(2, count(WorldBlocks.FLUIDS));
        assertEquals(20, count(RatlanteanMage.SPELLS));
        assertEquals(3, count(RatArcana.ITEMS));
        // Checked by key rather than by count, so the effect's place in its register does not
        // matter.
        assertTrue(ForgeRegistries.MOB_EFFECTS.containsKey(new ResourceLocation("galnono_ratlantean", "psionic_focus")));
        // The Dutchwarden type must be given the same attribute values that
        // NightwardenBossEntity.prepareAttributes builds.
        assertEquals(NightwardenBossEntity.prepareAttributes().m_22265_().values(),
                DefaultAttributes.m_22297_(RatlanteanMage.DUTCHWARDEN.get()).values());
        // The gear menu type must be registered under this exact id, because screens and menus are
        // matched to it.
        assertEquals(new ResourceLocation("galnono_ratarcana", "rat_gear"), ForgeRegistries.MENU_TYPES.getKey(RatArcana.GEAR_MENU.get()));
    }

    @Test
    void tamedRatsGetEveryIronsAttributeAndKeepTheirDefaults() {
        // The default attribute set registered for the tamed rat type, as the game would build it.
        var rat = DefaultAttributes.m_22297_(StandIn.TAMED_RAT.get());
        // Every attribute whose key's namespace is irons_spellbooks must be on the rat; the key
        // text is the failure message, so a failing run names the missing attribute.
        for (var e : ForgeRegistries.ATTRIBUTES.getEntries())
            if (e.getKey().m_135782_().m_135827_().equals("irons_spellbooks")) assertTrue(rat.has(e.getValue()), e.getKey().toString());
        // Adding those attributes must not replace the rat's own base, so attribute f_22276_ must
        // still equal what TamedRat.createAttributes gives.
        assertEquals(com.github.alexthe666.rats.server.entity.rat.TamedRat.createAttributes().m_22265_().values().get(Attributes.f_22276_),
                rat.values().get(Attributes.f_22276_));
    }

    @Test
    void creativeTabsGetWhatEachModLists() {
        // Maps each creative tab key to the stacks the mods put in it during loading.
        var tabs = TestGame.GAME.tabs;
        // The first four stacks of tab f_256797_ are the three tomes and then the marbled heart
        // ring, so Rat Arcana's entries come before the curios.
        assertEquals(List.of(RatArcana.RAT_TOME.get(), RatArcana.GOLDEN_RAT_TOME.get(), RatArcana.CORRUPT_RAT_TOME.get(),
                com.galnono.ratlantean.curio.Curios.MARBLED_HEART_RING.get()), items(tabs.get(CreativeModeTabs.f_256797_)).subList(0, 4));
        // 28 stacks in all: the 3 tomes, 13 curios and 12 further entries.
        assertEquals(3 + 13 + 12, tabs.get(CreativeModeTabs.f_256797_).size());
        // The two block tabs must hold exactly the items of WorldBlocks.BUILDING and NATURAL, in
        // list order.
        assertEquals(WorldBlocks.BUILDING.stream().map(RegistryObject::get).toList(), items(tabs.get(CreativeModeTabs.f_256788_)));
        assertEquals(WorldBlocks.NATURAL.stream().map(RegistryObject::get).toList(), items(tabs.get(CreativeModeTabs.f_256776_)));
        assertEquals(List.of(WorldBlocks.LAVA_BUCKET.get()), items(tabs.get(CreativeModeTabs.f_256869_)));
        assertEquals(List.of(RatlanteanMage.TEMPLATE.get(), RatlanteanMage.ASCENSION_TEMPLATE.get()), items(tabs.get(CreativeModeTabs.f_256968_)));
        assertEquals(List.of(RatlanteanMage.DUTCHWARDEN_EGG.get()), items(tabs.get(CreativeModeTabs.f_256731_)));
    }

    /**
     * Reduces each stack to the Item that m_41720_ returns, so tab contents can be compared with
     * lists of registered items.
     */
    static List<Item> items(List<ItemStack> stacks) { return stacks.stream().map(ItemStack::m_41720_).toList(); }

    @Test
    void datapackAndChannelsAreOffered() {
        // Exactly one server data pack is offered, named by m_10446_; the next line requires that
        // no client resource pack is offered.
        assertEquals(List.of("galnono_ratlantean:ratlantis_abyss"), TestGame.GAME.packs.get(PackType.SERVER_DATA).stream().map(Pack::m_10446_).toList());
        assertTrue(TestGame.GAME.packs.get(PackType.CLIENT_RESOURCES).isEmpty());
        // Each mod's "main" channel must accept its own version string ("2" and "1") and refuse
        // "0", so a peer on another protocol version is turned away.
        for (String[] ch : new String[][]{{"galnono_ratarcana", "2"}, {"galnono_ratlantean", "1"}}) {
            var channel = NetworkRegistry.find(new ResourceLocation(ch[0], "main"));
            assertTrue(channel.acceptsPeer(ch[1]));
            assertFalse(channel.acceptsPeer("0"));
        }
    }

    @Test
    void clientGetsRenderersLayerKeyAndScreenFactory() {
        assertInstanceOf(DutchwardenRenderer.class, TestGame.GAME.renderers.get(RatlanteanMage.DUTCHWARDEN.get()));
        // Cast so that the renderer's layer list f_115291_ can be searched for a RatArcanaLayer.
        var ratRenderer = (LivingEntityRenderer<?, ?>) TestGame.GAME.renderers.get(StandIn.TAMED_RAT.get());
        assertTrue(ratRenderer.f_115291_.stream().anyMatch(l -> l instanceof RatArcanaLayer));
        assertTrue(TestGame.GAME.keyMappings.contains(WingsKey.KEY));
        var inv = TestGame.PLAYER.m_150109_();
        // The factory registered for the gear menu type must build a RatGearScreen;
        // TestGame.rat(1) also adds a rat at x = 1 to the level.
        assertInstanceOf(RatGearScreen.class, MenuScreens.create(RatArcana.GEAR_MENU.get(), new RatGearMenu(1, inv, TestGame.rat(1)), inv, Component.m_237113_("gear")));
    }
}
