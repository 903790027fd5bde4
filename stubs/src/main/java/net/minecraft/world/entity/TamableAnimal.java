// Stand-in for Minecraft's TamableAnimal: a mob with an owner, allied to it.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends PathfinderMob implements OwnableEntity {
    private UUID owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public void m_21828_(Player player) { owner = player.m_20148_(); }
    public boolean m_21824_() { return owner != null; }
    public void m_21816_(@Nullable UUID id) { owner = id; }
    public boolean m_21830_(LivingEntity e) { return e == m_269323_(); }

    @Override
    @Nullable
    public LivingEntity m_269323_() {
        return owner != null && m_9236_().getEntityByUuid(owner) instanceof LivingEntity l ? l : null;
    }

    @Override
    public boolean m_7307_(Entity other) {
        // Unlike Minecraft, entities allied with the owner are not counted here; only the owner
        // itself is matched.
        return m_21824_() && other == m_269323_() || super.m_7307_(other);
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        if (owner != null) tag.m_128362_("Owner", owner);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }
}
