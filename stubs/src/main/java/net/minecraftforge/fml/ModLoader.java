// Stand-in for FML's mod loading: constructs each @Mod class on its own mod bus and fires the lifecycle events in order.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static ModLoader loaded;

    public final Dist dist;
    public final Map<String, IEventBus> buses = new TreeMap<>();
    public final Map<String, Object> mods = new LinkedHashMap<>();
    public final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
    public final Map<PackType, List<Pack>> packs = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final List<KeyMapping> keyMappings = new ArrayList<>();

    private ModLoader(Dist dist) { this.dist = dist; }

    // Loads both mods once per run; a second call returns the same game.
    public static synchronized ModLoader load(Dist dist) {
        if (loaded == null) {
            loaded = new ModLoader(dist);
            loaded.run();
        }
        if (loaded.dist != dist) throw new IllegalStateException("Already loaded for " + loaded.dist);
        return loaded;
    }

    private void run() {
        FMLEnvironment.dist = dist;
        bootstrap();
        List<Class<?>> classes = scan();
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null) buses.put(mod.value(), new EventBus());
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null || !Arrays.asList(s.value()).contains(dist)) continue;
            (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? buses.get(s.modid()) : MinecraftForge.EVENT_BUS).register(c);
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod == null) continue;
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(buses.get(mod.value())));
            ModList.get().mods.put(mod.value(), c);
            try {
                Constructor<?> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                mods.put(mod.value(), k.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + mod.value(), e.getCause() != null ? e.getCause() : e);
            }
        }
        FMLJavaModLoadingContext.set(null);
        // Only these registries get a RegisterEvent, in this order, where Forge fires one for
        // every registry, so a DeferredRegister for any other registry, such as sound events or
        // particle types, is never filled here.
        for (ResourceKey<? extends Registry<?>> key : List.of(ForgeRegistries.Keys.FLUID_TYPES, ForgeRegistries.Keys.FLUIDS,
                ForgeRegistries.Keys.BLOCKS, ForgeRegistries.Keys.MOB_EFFECTS, ForgeRegistries.Keys.ATTRIBUTES, ForgeRegistries.Keys.ENTITY_TYPES,
                ForgeRegistries.Keys.ITEMS, ForgeRegistries.Keys.MENU_TYPES, io.redspace.ironsspellbooks.api.registry.SpellRegistry.SPELL_REGISTRY_KEY))
            post(new RegisterEvent(key));
        EntityAttributeCreationEvent creation = post(new EntityAttributeCreationEvent());
        creation.getMap().forEach(DefaultAttributes::put);
        post(new EntityAttributeModificationEvent()).apply();
        for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.ALL) post(new BuildCreativeModeTabContentsEvent(tab, tabs.computeIfAbsent(tab, t -> new ArrayList<>())));
        for (PackType type : PackType.values()) {
            List<Pack> found = packs.computeIfAbsent(type, t -> new ArrayList<>());
            post(new AddPackFindersEvent(type)).sources().forEach(s -> s.m_7686_(found::add));
        }
        if (dist.isClient()) {
            // Work queued in client setup runs right after the event on this thread, where FML
            // runs it later on the main thread once every mod's handlers have finished.
            post(new FMLClientSetupEvent()).queued.forEach(Runnable::run);
            EntityRendererProvider.Context ctx = new EntityRendererProvider.Context();
            renderers.putAll(post(new EntityRenderersEvent.RegisterRenderers()).create(ctx));
            renderers.put(com.github.alexthe666.rats.StandIn.TAMED_RAT.get(), new com.github.alexthe666.rats.client.render.TamedRatRenderer(ctx));
            post(new EntityRenderersEvent.AddLayers(renderers));
            keyMappings.addAll(post(new RegisterKeyMappingsEvent()).mappings);
        }
    }

    private <E extends Event> E post(E event) {
        // Buses get each event in mod id order, from the TreeMap, not in FML's dependency-sorted
        // mod order.
        buses.values().forEach(b -> b.post(event));
        return event;
    }

    // The vanilla entries and the mods these two build on, as the host has them before any mod is constructed.
    private static void bootstrap() {
        for (Class<?> c : List.of(Attributes.class, net.minecraft.world.effect.MobEffects.class, net.minecraft.world.item.Items.class,
                net.minecraft.world.level.block.Blocks.class, net.minecraft.sounds.SoundEvents.class, EntityType.class,
                net.minecraft.core.particles.ParticleTypes.class)) {
            try { Class.forName(c.getName(), true, c.getClassLoader()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
        }
        DefaultAttributes.put(EntityType.f_20532_, Player.m_21183_().m_22266_(Attributes.f_22281_).m_22266_(Attributes.f_22283_).m_22265_());
        io.redspace.ironsspellbooks.StandIn.init();
        com.github.alexthe666.rats.StandInBlocks.init();
        com.github.alexthe666.rats.StandIn.init();
        top.theillusivec4.curios.StandIn.init();
        de.teamlapen.vampirism.StandIn.init();
        com.gametechbc.traveloptics.StandIn.init();
    }

    // Every class in the folder that holds the mods' META-INF/mods.toml.
    private static List<Class<?>> scan() {
        Path root = new ModList.ModFile().findResource();
        List<Class<?>> out = new ArrayList<>();
        try (var files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
                out.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
