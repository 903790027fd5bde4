// The example: plays the host's part for a single-player game with both mods and prints what was loaded.
package example;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public final class Example {
    public static void main(String[] args) {
        ModLoader game = ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.addPlayer("Dev");
        server.tick(100);
        System.out.println("Loaded mods: " + game.mods.keySet());
        List<ResourceKey<? extends Registry<?>>> keys = List.of(ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.BLOCKS,
                ForgeRegistries.Keys.FLUIDS, ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.ENTITY_TYPES, ForgeRegistries.Keys.MOB_EFFECTS,
                ForgeRegistries.Keys.MENU_TYPES, io.redspace.ironsspellbooks.api.registry.SpellRegistry.SPELL_REGISTRY_KEY);
        for (String mod : game.mods.keySet()) {
            System.out.println(mod + ":");
            for (ResourceKey<? extends Registry<?>> key : keys) {
                IForgeRegistry<?> reg = RegistryManager.get(cast(key));
                long n = reg.getKeys().stream().filter(id -> id.m_135827_().equals(mod)).count();
                if (n > 0) System.out.println("  " + key.m_135782_() + ": " + n);
            }
        }
        game.tabs.forEach((tab, stacks) -> System.out.println("Tab " + tab.m_135782_() + ": " + stacks.stream()
                .map(s -> String.valueOf(ForgeRegistries.ITEMS.getKey(s.m_41720_()))).collect(Collectors.joining(", "))));
        game.packs.forEach((type, packs) -> System.out.println("Packs for " + type + ": " + packs.stream().map(p -> p.m_10446_()).toList()));
        System.out.println("Ticked " + server.overworld().m_46467_() + " ticks; " + player.m_7755_().getString() + " has "
                + player.m_21223_() + " health; renderers: " + game.renderers.size() + ", key mappings: " + game.keyMappings.size());
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<Registry<T>> cast(ResourceKey<? extends Registry<?>> key) { return (ResourceKey<Registry<T>>) (Object) key; }

    private Example() {}
}
