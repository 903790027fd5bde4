// Stand-in for the Rats mod's RatlantisArrow: a plain arrow of type rats:ratlantis_arrow.
package com.github.alexthe666.rats.server.entity.projectile;

import com.github.alexthe666.rats.StandIn;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

public class RatlantisArrow extends AbstractArrow {
    public RatlantisArrow(Level level, LivingEntity shooter) {
        super(StandIn.RATLANTIS_ARROW, level);
        m_5602_(shooter);
        if (shooter != null) f_36705_ = Pickup.ALLOWED;
    }
}
