/*
 * Runs client and server in one process: MC is the client, TestGame.PLAYER the server player and
 * MC.f_91074_ its client side. The tests cover the chest button added to RatScreen, which sends
 * Net.OpenGear so that both sides open a RatGearMenu and the client shows a RatGearScreen. They
 * also cover ClientCache, which keeps each rat's chest stack and faction number on the client, and
 * RatArcanaLayer, which draws from that cache. reset closes the screen and clears the server
 * player's open menu in f_36096_.
 */
package galnono.ratarcana;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.client.gui.RatScreen;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.mojang.blaze3d.vertex.PoseStack;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.Faction;

import galnono.TestGame;
import galnono.ratarcana.client.RatArcanaLayer;
import galnono.ratarcana.client.RatGearScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The gear button and menu, sync and the render layer: client and server in one process. */
class RatNetClientTest {
    static final Minecraft MC = Minecraft.m_91087_();

    @BeforeEach
    void reset() {
        TestGame.reset();
        MC.m_91152_(null);
        TestGame.PLAYER.f_36096_ = null;
    }

    static TamedRat named(double x) {
        TamedRat rat = TestGame.rat(x);
        // The custom name is what the gear screen's title is built from ("Squeak's gear").
        rat.m_6593_(Component.m_237113_("Squeak"));
        return rat;
    }

    static RatScreen ratScreen(TamedRat rat) {
        var inv = MC.f_91074_.m_150109_();
        // Built from the client player's inventory and the rat's id, then shown as the current
        // screen so that its clicks can be tested.
        RatScreen s = new RatScreen(new RatGearMenu(0, inv, rat.m_19879_()), inv, Component.m_237113_("Rat"), rat);
        MC.m_91152_(s);
        return s;
    }

    @Test
    void chestButtonOpensTheGearMenuForTheOwner() {
        TamedRat rat = named(3);
        RatScreen s = ratScreen(rat);
        // The button's corner, relative to the screen; the grey fill below spans 16 by 16 from
        // here.
        int x = s.getGuiLeft() + 70, y = s.getGuiTop() + 18;
        GuiGraphics g = new GuiGraphics();
        s.render(g, 0, 0, 0);
        // Idle render: the grey fill comes first, then item f_42009_ at the same corner, with no
        // tooltip.
        assertEquals(new GuiGraphics.Fill(x, y, x + 16, y + 16, 0xFF8B8B8B), g.fills.get(0));
        assertEquals(List.of(x, y, Items.f_42009_), List.of(g.items.get(0).x(), g.items.get(0).y(), g.items.get(0).stack().m_41720_()));
        assertTrue(g.tooltips.isEmpty());
        // (x + 16, y − 1) lies outside the 16-pixel fill yet still counts as over the button: the
        // hit area runs from x − 1 to x + 16 and from y − 1 to y + 16.
        s.render(g = new GuiGraphics(), x + 16, y - 1, 0);
        assertEquals("Rat gear", g.tooltips.get(0).lines().get(0));

        // Returns false, yet the click is kept out of clicks; the OpenGear message carries the
        // rat's id.
        assertFalse(s.mouseClicked(x + 16, y - 1, 0));
        assertTrue(s.clicks.isEmpty());
        // After the message, both the server player and the client player hold a RatGearMenu for
        // this rat, and the screen is a RatGearScreen.
        assertEquals(new Net.OpenGear(rat.m_19879_()), Net.CH.sent.get(Net.CH.sent.size() - 1).msg());
        assertSame(rat, ((RatGearMenu) TestGame.PLAYER.f_36096_).rat);
        assertSame(rat, ((RatGearMenu) MC.f_91074_.f_36096_).rat);
        RatGearScreen gear = assertInstanceOf(RatGearScreen.class, MC.f_91080_);

        gear.render(g = new GuiGraphics(), 0, 0, 0);
        // The background is drawn first at the screen's origin, followed by the title and the two
        // slot labels and then the rat itself.
        assertEquals(new ResourceLocation("galnono_ratarcana", "textures/gui/rat_gear.png"), g.blits.get(0).texture());
        assertEquals(List.of(gear.getGuiLeft(), gear.getGuiTop()), List.of(g.blits.get(0).x(), g.blits.get(0).y()));
        assertEquals(List.of("Squeak's gear", "Weapon", "Rat Tome"), g.strings.subList(0, 3).stream().map(GuiGraphics.Text::text).toList());
        assertSame(rat, g.entities.get(0).entity());
    }

    @Test
    void gearMenuOnlyForTheOwnerWithinTenBlocksAndClicksBesideTheButtonPassThrough() {
        // other belongs to another player, and far is owned by the tester but 10 blocks away.
        TamedRat other = named(1), far = named(10);
        other.m_21828_(new ServerPlayer(TestGame.level(), "Other"));
        RatScreen s = ratScreen(far);
        int x = s.getGuiLeft() + 70, y = s.getGuiTop() + 18, sent = Net.CH.sent.size();
        // x + 17 lies outside the hit area, so the click goes to RatScreen and no message is sent.
        s.mouseClicked(x + 17, y, 0);
        assertEquals(1, s.clicks.size());
        assertEquals(sent, Net.CH.sent.size());
        // x − 1, y + 16 lies inside the hit area; the click on the other player's rat is also
        // sent, which makes two messages.
        s.mouseClicked(x - 1, y + 16, 0);
        ratScreen(other).mouseClicked(x, y, 0);
        assertEquals(sent + 2, Net.CH.sent.size());
        // Both messages went out, but the server opened no menu: far is not within ten blocks and
        // other is not the tester's, so the check is made on the server.
        assertNull(TestGame.PLAYER.f_36096_);
        assertInstanceOf(RatScreen.class, MC.f_91080_);
    }

    static ClientCache.Entry cached(TamedRat rat) { return ClientCache.get(rat.m_19879_()); }

    @Test
    void gearAndFactionChangesReachTrackingClients() {
        TamedRat rat = TestGame.rat(2);
        var inv = TestGame.PLAYER.m_150109_();
        inv.m_6836_(9, new ItemStack(Items.IRON_CHESTPLATE));
        // Shift-clicking menu slot 6 moves the chestplate into the rat's chest slot, and the cache
        // shows it with no tick needed.
        new RatGearMenu(1, inv, rat).m_7648_(TestGame.PLAYER, 6);
        assertEquals(Items.IRON_CHESTPLATE, cached(rat).chest().m_41720_());
        assertEquals(0, cached(rat).faction());

        var h = VampirismAPI.getFactionPlayerHandler(TestGame.PLAYER).resolve().get();
        h.setCurrentFaction(Faction.HUNTER);
        // The finally block clears the shared player's faction even if the tick fails.
        try { TestGame.SERVER.tick(1); } finally { h.setCurrentFaction(null); }
        assertEquals(RatData.HUNTER, cached(rat).faction());
        // A faction update keeps the chest stack cached before it.
        assertEquals(Items.IRON_CHESTPLATE, cached(rat).chest().m_41720_());
    }

    @Test
    void newTrackerGetsTheStateAndUnloadingClearsTheCache() {
        TamedRat rat = StandIn.TAMED_RAT.get().m_20615_(TestGame.level());
        RatData.setGear(rat, RatData.CHEST, new ItemStack(Items.LEATHER_CHESTPLATE));
        RatData.setFaction(rat, RatData.WEREWOLF);
        // Gear and faction are set before the rat joins the level, and the cache is emptied, so
        // only the tracking sync can fill it.
        ClientCache.clear();
        TestGame.level().m_7967_(rat);
        assertEquals(Items.LEATHER_CHESTPLATE, cached(rat).chest().m_41720_());
        assertEquals(RatData.WEREWOLF, cached(rat).faction());
        try {
            // Unloading the client level drops the cached entries; the finally block then builds a
            // new client level and client player with the tester's id, for the later tests.
            TestGame.SERVER.unloadClientLevel();
            assertNull(cached(rat));
        } finally {
            MC.f_91073_ = new ClientLevel(TestGame.level());
            MC.f_91074_ = new LocalPlayer(MC.f_91073_, "Tester", TestGame.PLAYER.m_19879_());
        }
    }

    /**
     * The tamed rat's renderer, which carries RatArcanaLayer.
     */
    static final LivingEntityRenderer<TamedRat, ?> RENDERER = (LivingEntityRenderer<TamedRat, ?>) TestGame.GAME.renderers.get(StandIn.TAMED_RAT.get());

    /** What the layers asked for beyond the rat's own texture. */
    static List<RenderType> render(TamedRat rat) {
        // Clears the recorded model draws and renders at light 42; the first render type asked for
        // is the rat's own texture, so only what follows is returned.
        RENDERER.f_115290_.draws.clear();
        var buf = new MultiBufferSource.BufferSource();
        RENDERER.render(rat, 0, 0, new PoseStack(), buf, 42);
        return buf.requested.subList(1, buf.requested.size());
    }

    /**
     * The render type expected for a faction texture file under the mod's entity/faction folder.
     */
    static RenderType type(String name, String tex) { return new RenderType(name, RatArcana.rl("textures/entity/faction/" + tex + ".png")); }

    @Test
    void layerDrawsTheFactionSkinOnlyForACachedVisibleRat() {
        TamedRat rat = TestGame.rat(1);
        ClientCache.clear();
        // With no cache entry the layer adds nothing, and with m_6842_(true) it adds nothing
        // either.
        assertEquals(List.of(), render(rat));
        ClientCache.put(rat.m_19879_(), ItemStack.f_41583_, 1);
        rat.m_6842_(true);
        assertEquals(List.of(), render(rat));
        rat.m_6842_(false);
        // Faction 1 gives the vampire skin and its eyes.
        assertEquals(List.of(type("entity_cutout_no_cull", "vampire_skin"), type("eyes", "vampire_eyes")), render(rat));
        // The skin draws at the light of 42 that was passed in, and the eyes at 15728640.
        assertEquals(List.of(42, 15728640), RENDERER.f_115290_.draws.stream().skip(1).map(Model.Draw::light).toList());
        ClientCache.put(rat.m_19879_(), ItemStack.f_41583_, 2);
        assertEquals(List.of(type("entity_cutout_no_cull", "werewolf_skin"), type("eyes", "werewolf_eyes")), render(rat));
        ClientCache.put(rat.m_19879_(), ItemStack.f_41583_, 3);
        // Faction 3, the hunter, has a coat and no eyes layer.
        assertEquals(List.of(type("entity_cutout_no_cull", "hunter_coat")), render(rat));
    }

    @Test
    void layerDrawsTheCachedChestArmourDyed() throws Exception {
        TamedRat rat = TestGame.rat(1);
        ItemStack coat = new ItemStack(Items.LEATHER_CHESTPLATE);
        CompoundTag display = new CompoundTag();
        // The dye colour 0x3366CC is split into bytes over 255: 0x33/255 = 0.2, 0x66/255 = 0.4 and
        // 0xCC/255 = 0.8.
        display.m_128405_("color", 0x3366CC);
        coat.m_41784_().m_128365_("display", display);
        ClientCache.put(rat.m_19879_(), coat, 0);
        assertEquals(List.of(new RenderType("armor_cutout_no_cull", new ResourceLocation("minecraft", "textures/models/armor/leather_layer_1.png"))), render(rat));
        // Reads the layer's private static armorModel to inspect the last draw of its part
        // f_102810_.
        var f = RatArcanaLayer.class.getDeclaredField("armorModel");
        f.setAccessible(true);
        var draws = ((HumanoidModel<?>) f.get(null)).f_102810_.draws;
        Model.Draw d = draws.get(draws.size() - 1);
        assertEquals(List.of(0x33 / 255f, 0x66 / 255f, 0xCC / 255f), List.of(d.r(), d.g(), d.b()));
    }

    @Test
    void anArmourModelThatCannotBeDrawnIsSkippedFromThenOn() throws Exception {
        // Counts how often the layer asks this item for its armour model.
        int[] asked = {0};
        Item odd = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()) {
            @Override
            public void initializeClient(java.util.function.Consumer<IClientItemExtensions> c) {
                c.accept(new IClientItemExtensions() {
                    @Override
                    public HumanoidModel<?> getHumanoidArmorModel(LivingEntity e, ItemStack s, EquipmentSlot slot, HumanoidModel<?> def) {
                        asked[0]++;
                        // A GeoArmorRenderer built with null, which the layer cannot draw;
                        // rendering twice draws nothing and asks only once.
                        return new software.bernie.geckolib.renderer.GeoArmorRenderer<>(null);
                    }
                });
            }
        };
        TamedRat rat = TestGame.rat(1);
        ClientCache.put(rat.m_19879_(), new ItemStack(odd), 0);
        assertEquals(List.of(), render(rat));
        assertEquals(List.of(), render(rat));
        assertEquals(1, asked[0]);
        // The robe's model also fails, so its registry id ends up in the layer's BROKEN set.
        ClientCache.put(rat.m_19879_(), new ItemStack(com.galnono.ratlantean.RatlanteanMage.ROBE.get()), 0);
        assertEquals(List.of(), render(rat));
        var broken = RatArcanaLayer.class.getDeclaredField("BROKEN");
        broken.setAccessible(true);
        assertTrue(((java.util.Set<?>) broken.get(null)).contains("galnono_ratlantean:ratlantean_mage_robe"));
        ClientCache.put(rat.m_19879_(), new ItemStack(Items.IRON_CHESTPLATE), 0);
        // A vanilla chestplate still renders, so only the items in BROKEN are skipped.
        assertEquals(List.of(new RenderType("armor_cutout_no_cull", new ResourceLocation("minecraft", "textures/models/armor/iron_layer_1.png"))), render(rat));
        ((java.util.Set<?>) broken.get(null)).clear();
        // Its m_5812_ throws partway through the layer's armour drawing.
        Item foilThrows = new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()) {
            @Override
            public boolean m_5812_(ItemStack s) { throw new IllegalStateException(); }
        };
        ClientCache.put(rat.m_19879_(), new ItemStack(foilThrows), 0);
        PoseStack pose = new PoseStack();
        PoseStack.Pose top = pose.m_85850_();
        RENDERER.render(rat, 0, 0, pose, new MultiBufferSource.BufferSource(), 42);
        // After the throw the pose stack's top entry is the one from before, so the layer does not
        // leave pushed entries behind on failure.
        assertSame(top, pose.m_85850_());
    }
}
