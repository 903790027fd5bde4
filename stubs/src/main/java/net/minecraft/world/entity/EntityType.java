// Stand-in for Minecraft's EntityType (with Forge's custom client factory): makes entities of one kind.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = reg("player", new EntityType<>(null, MobCategory.MISC, 0.6f, 1.8f, null));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;

    EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory) {
        this.factory = factory; this.category = category; this.width = width; this.height = height; this.clientFactory = clientFactory;
    }

    private static <T extends Entity> EntityType<T> reg(String id, EntityType<T> type) {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(id), type);
        return type;
    }

    public static Optional<EntityType<?>> m_20632_(String id) { return Optional.ofNullable(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id))); }

    @Nullable public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    public float m_20680_() { return width; }
    public float m_20678_() { return height; }
    @Nullable public BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory() { return clientFactory; }

    public String m_20675_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return id == null ? "entity.unregistered" : "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> clientFactory;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        /**
         * The range argument is ignored in this stub, unlike Minecraft, which keeps it as the
         * type's client tracking range.
         */
        public Builder<T> m_20702_(int range) { return this; }
        public Builder<T> m_20719_() { return this; }
        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> f) { clientFactory = f; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height, clientFactory); }
    }
}
