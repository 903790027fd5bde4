// Stand-in for Iron's Spells' SyncAnimationPacket: which animation an entity plays.
package io.redspace.ironsspellbooks.network;

import net.minecraft.world.entity.LivingEntity;

public record SyncAnimationPacket(String animationId, LivingEntity entity) {}
