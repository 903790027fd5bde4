// Stand-in for Forge's EntityRenderersEvent: renderer registration, then adding layers to built renderers.
package net.minecraftforge.client.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.eventbus.api.Event;

public abstract class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        public final Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) { providers.put(type, provider); }

        public Map<EntityType<?>, EntityRenderer<?>> create(EntityRendererProvider.Context ctx) {
            Map<EntityType<?>, EntityRenderer<?>> out = new LinkedHashMap<>();
            providers.forEach((t, p) -> out.put(t, p.m_174009_(ctx)));
            return out;
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        public final Map<EntityType<?>, EntityRenderer<?>> renderers;

        public AddLayers(Map<EntityType<?>, EntityRenderer<?>> renderers) { this.renderers = renderers; }

        /**
         * A renderer that is not a LivingEntityRenderer, or no renderer at all, gives null here;
         * Forge's version casts without a check instead.
         */
        public LivingEntityRenderer<?, ?> getRenderer(EntityType<?> type) {
            return renderers.get(type) instanceof LivingEntityRenderer<?, ?> r ? r : null;
        }
    }
}
