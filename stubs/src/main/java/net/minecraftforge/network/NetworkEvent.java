// Stand-in for Forge's NetworkEvent: only the per-packet Context handlers receive.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final NetworkDirection dir;
        private final ServerPlayer sender;
        private final List<Runnable> work = new ArrayList<>();
        private boolean handled;

        public Context(NetworkDirection dir, ServerPlayer sender) { this.dir = dir; this.sender = sender; }

        /**
         * Returns nothing and only stores the work for runWork, where Forge returns a
         * CompletableFuture.
         */
        public void enqueueWork(Runnable r) { work.add(r); }
        public void setPacketHandled(boolean h) { handled = h; }
        public ServerPlayer getSender() { return sender; }

        public void runWork() {
            for (int i = 0; i < work.size(); i++) work.get(i).run();
            work.clear();
        }
    }
}
