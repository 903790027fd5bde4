// Stand-in for the Rats mod's TamedRat: a plain tamable rat with its attributes.
package com.github.alexthe666.rats.server.entity.rat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Only attributes here; the Rats mod's rat also takes commands and carries items.
 */
public class TamedRat extends TamableAnimal {
    public TamedRat(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 8).m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22279_, 0.3).m_22268_(Attributes.f_22284_, 0).m_22268_(Attributes.f_22285_, 0);
    }
}
