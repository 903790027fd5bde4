// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the one local client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extra) {
        int id = nextId = nextId % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf out = new FriendlyByteBuf();
        extra.accept(out);
        if (player != clientPlayer()) return;
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu cm = menu.getType().create(id, local.m_150109_(), new FriendlyByteBuf(out.array()));
        local.f_36096_ = cm;
        Screen s = MenuScreens.create(menu.getType(), cm, local.m_150109_(), provider.m_5446_());
        if (s != null) Minecraft.m_91087_().m_91152_(s);
    }

    // The player a client packet comes from: the local player's server twin, else the first player.
    public static ServerPlayer serverPlayer() {
        ServerPlayer c = clientPlayer();
        MinecraftServer srv = MinecraftServer.current();
        return c != null || srv == null || srv.players().isEmpty() ? c : srv.players().get(0);
    }

    // The server player whose client is the local one (same entity id), or null.
    public static ServerPlayer clientPlayer() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || MinecraftServer.current() == null) return null;
        for (ServerPlayer sp : MinecraftServer.current().players())
            if (sp.m_19879_() == mc.f_91074_.m_19879_()) return sp;
        return null;
    }
}
