// Stand-in for Traveloptics' NightwardenDefeatedEntity: a plain entity left where a Nightwarden died.
package com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.nightwarden_defeated;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class NightwardenDefeatedEntity extends Entity {
    public NightwardenDefeatedEntity(EntityType<?> type, Level level) { super(type, level); }
}
