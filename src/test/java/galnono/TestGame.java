package galnono;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** One single-player game with both mods loaded, shared by every test. */
public final class TestGame {
    public static final ModLoader GAME = ModLoader.load(Dist.CLIENT);
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final ServerPlayer PLAYER = SERVER.addPlayer("Tester");

    public static ServerLevel level() { return SERVER.overworld(); }

    /** Leaves only the test player in the level, at the origin and with full health. */
    public static void reset() {
        for (Entity e : new ArrayList<>(level().entities())) if (e != PLAYER) e.m_146870_();
        level().entities().removeIf(Entity::m_213877_);
        level().blocks.clear();
        level().particles.clear();
        level().sounds.clear();
        PLAYER.m_6034_(0, 0, 0);
        PLAYER.m_21153_(PLAYER.m_21233_());
        PLAYER.messages.clear();
        PLAYER.shown.clear();
    }

    /** A tamed rat owned by the test player, added to the level at (x, 0, 0). */
    public static TamedRat rat(double x) {
        TamedRat rat = StandIn.TAMED_RAT.get().m_20615_(level());
        rat.m_6034_(x, 0, 0);
        rat.m_21828_(PLAYER);
        level().m_7967_(rat);
        return rat;
    }

    private TestGame() {}
}
