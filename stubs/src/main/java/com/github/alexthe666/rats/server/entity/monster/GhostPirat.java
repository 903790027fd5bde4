// Stand-in for the Rats mod's ghost pirat: a plain hostile mob.
package com.github.alexthe666.rats.server.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Has no goals, so unlike the mod's pirat it never attacks.
 */
public class GhostPirat extends Monster {
    public GhostPirat(EntityType<? extends Monster> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 30).m_22268_(Attributes.f_22281_, 5)
                .m_22268_(Attributes.f_22279_, 0.3);
    }
}
