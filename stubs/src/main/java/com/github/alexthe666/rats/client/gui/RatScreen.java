// Stand-in for the Rats mod's RatScreen: a tamed rat's container screen; records the clicks it gets.
package com.github.alexthe666.rats.client.gui;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class RatScreen extends AbstractContainerScreen<AbstractContainerMenu> {
    public static final ResourceLocation TEXTURE = new ResourceLocation("rats", "textures/gui/container/rat.png");
    private final TamedRat rat;
    public final List<double[]> clicks = new ArrayList<>();

    public RatScreen(AbstractContainerMenu menu, Inventory inv, Component title, TamedRat rat) {
        super(menu, inv, title);
        this.rat = rat;
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        g.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    /**
     * Clicks are only stored and reported handled; super is never called, so unlike a normal
     * container screen no slot gets clicked.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        clicks.add(new double[] {mouseX, mouseY, button});
        return true;
    }
}
