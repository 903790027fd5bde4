// Stand-in for Minecraft's client singleton: local player, level, font, screen and entity models.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public final Font f_91062_ = new Font();
    public Screen f_91080_;
    /**
     * The GUI size is fixed here, whereas Minecraft reads the window's scaled size, which changes
     * on resize.
     */
    public int width = 427, height = 240;
    private final EntityModelSet models = new EntityModelSet();

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(width, height);
    }

    public EntityModelSet m_167973_() { return models; }
}
