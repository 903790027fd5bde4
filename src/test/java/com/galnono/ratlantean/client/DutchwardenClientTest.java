/*
 * Covers the client side of the Dutchwarden: its two boss bars, the overlay that draws them from a
 * sprite sheet, and the renderer's scale, bone visibility and texture switch. The bars come from
 * ServerBossEvent.SHOWN, which setUp() clears, after one server tick of a half-health boss. res()
 * builds a mod location and fails at once if that asset is absent, so every expected texture is
 * also checked to exist. The overlay test adds an ordinary bar to make sure non-boss bars still
 * use the vanilla drawing.
 */
package com.galnono.ratlantean.client;

import static galnono.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galnono.ratlantean.RatlanteanMage;
import com.galnono.ratlantean.boss.*;
import com.gametechbc.traveloptics.ClientProxy;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.components.BossHealthOverlay;
import net.minecraft.client.renderer.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.BossEvent;
import net.minecraftforge.network.PlayMessages;
import org.junit.jupiter.api.*;
import software.bernie.geckolib.renderer.GeoRenderer.Call;

/** The Dutchwarden's boss bars, their overlay and its renderer. */
class DutchwardenClientTest {
    static ResourceLocation res(String path) {
        ResourceLocation r = new ResourceLocation("galnono_ratlantean", path);
        assertNotNull(DutchwardenClientTest.class.getResource("/assets/galnono_ratlantean/" + path), path);
        return r;
    }

    static DutchwardenEntity boss() {
        DutchwardenEntity b = RatlanteanMage.DUTCHWARDEN.get().m_20615_(level());
        // Half health makes every fill in the overlay test exactly half its full width. One tick
        // lets the boss register its bars.
        b.m_21153_(b.m_21233_() / 2);
        level().m_7967_(b);
        SERVER.tick();
        return b;
    }

    @BeforeEach void setUp() { reset(); ServerBossEvent.SHOWN.clear(); }

    @Test
    void barsAreRestyledAndDrawnFromTheSpriteSheet() {
        boss();
        List<ServerBossEvent> bars = new ArrayList<>(ServerBossEvent.SHOWN);
        // Both bars get the render types 40 and 41 in ClientProxy, their own names, and the colour
        // GREEN.
        assertEquals(List.of(40, 41), bars.stream().map(e -> ClientProxy.bossBarRenderTypes.get(e.m_18860_())).toList());
        assertEquals(List.of("The Dutchwarden", "Dutchwarden's Rage"), bars.stream().map(e -> e.m_18861_().getString()).toList());
        bars.forEach(e -> assertEquals(BossEvent.BossBarColor.GREEN, e.getColor()));

        var other = new ServerBossEvent(Component.m_237113_("Other"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        other.m_142711_(0.5F);
        bars.add(other);
        GuiGraphics g = new GuiGraphics();
        var font = Minecraft.m_91087_().f_91062_;
        font.outlined.clear();
        // x is the bars' left edge, centre minus 91. end is the y position after the last bar.
        int x = g.m_280182_() / 2 - 91, end = BossHealthOverlay.render(g, bars);
        var sheet = res("textures/gui/boss_bar/dutchwarden_boss_bar.png");
        // Each Dutchwarden bar draws a frame, then a fill at half its width: 188 becomes 94, and
        // 50 becomes 25. The ordinary bar draws 182 and then 91 from the vanilla BARS sheet.
        assertEquals(List.of(new Blit(sheet, x, 13, 26, 30, 188, 27, 241, 115), new Blit(sheet, x, 13, 26, 1, 94, 27, 241, 115),
                new Blit(sheet, x + 69, 39, 95, 87, 50, 13, 241, 115), new Blit(sheet, x + 69, 39, 95, 64, 25, 13, 241, 115),
                new Blit(BossHealthOverlay.BARS, x, 62, 0, 0, 182, 5, 256, 256), new Blit(BossHealthOverlay.BARS, x, 62, 0, 5, 91, 5, 256, 256)), g.blits);
        // Only the boss's own name is drawn outlined, at centre minus 45 and y 3. The rage bar has
        // no outlined name, and "Other" is drawn as a plain string.
        assertEquals(1, font.outlined.size());
        var name = font.outlined.get(0);
        assertEquals(List.of("The Dutchwarden", g.m_280182_() / 2 - 45F, 3F), List.of(name.text(), name.pose().m30(), name.pose().m31()));
        assertEquals(List.of("Other"), g.strings.stream().map(GuiGraphics.Text::text).toList());
        // Bar heights add up to 12 + 26 + 24 + 19 = 81.
        assertEquals(12 + 26 + 24 + 19, end);
    }

    @Test
    void rendererScalesShowsBonesByStateAndSwitchesTexturesOnResurgence() {
        DutchwardenRenderer r = (DutchwardenRenderer) GAME.renderers.get(RatlanteanMage.DUTCHWARDEN.get());
        // c is a client-side entity built by the custom client factory, and s is the
        // server-spawned boss at half health.
        DutchwardenEntity c = (DutchwardenEntity) RatlanteanMage.DUTCHWARDEN.get().customClientFactory()
                .apply(new PlayMessages.SpawnEntity(), Minecraft.m_91087_().f_91073_);
        DutchwardenEntity s = boss();
        String d = "textures/entity/dutchwarden/dutchwarden", tex[] = {"", "_layer", "_resurgence", "_resurgence_layer"};
        // Pass 0 is the default client entity: base textures, with wings and weapon hidden. Pass 1
        // sets all three flags: resurgence textures, with both bones shown. Pass 2 is the server
        // boss: base textures, with the weapon shown.
        for (int i = 0; i < 3; i++) {
            DutchwardenEntity e = i == 2 ? s : c;
            if (i == 1) { c.setShowingWings(true); c.setShowingWeapon(true); c.setPendingResurgence(true); }
            r.state().calls().clear();
            r.render(e, 0, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0xF000F0);
            int t = i == 1 ? 2 : 0;
            List<Call> calls = r.state().calls();
            assertEquals(List.of(RenderType.m_110458_(res(d + tex[t] + ".png")),
                    RenderType.m_110488_(res(d + tex[t + 1] + ".png"))), calls.stream().map(Call::type).toList());
            assertEquals(res("geo/dutchwarden.geo.json"), calls.get(0).model().resource());
            // Every draw call is scaled by 1.75.
            calls.forEach(k -> assertEquals(1.75F, k.pose().m00()));
            assertEquals(i != 1, r.getGeoModel().getBone("wings").get().isHidden());
            assertEquals(i == 0, r.getGeoModel().getBone("weapon").get().isHidden());
        }
    }
}
