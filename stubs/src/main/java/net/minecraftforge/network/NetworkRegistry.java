// Stand-in for Forge's NetworkRegistry: creates channels and keeps them for the host's checks.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final List<SimpleChannel> CHANNELS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version,
            Predicate<String> clientAccepted, Predicate<String> serverAccepted) {
        // Forge throws on an already registered channel name; this stub adds duplicates unchecked.
        SimpleChannel ch = new SimpleChannel(name, version, clientAccepted, serverAccepted);
        CHANNELS.add(ch);
        return ch;
    }

    public static SimpleChannel find(ResourceLocation name) {
        for (SimpleChannel ch : CHANNELS) if (ch.name.equals(name)) return ch;
        return null;
    }
}
