// Stand-in for Iron's Spells' ParticleHelper: the particles this project names, as own particle types.
package io.redspace.ironsspellbooks.util;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;

public class ParticleHelper {
    public static final Map<String, ParticleType<?>> TYPES = new LinkedHashMap<>();
    public static final SimpleParticleType ACID = p("acid"), CLEANSE_PARTICLE = p("cleanse"), ELECTRICITY = p("electricity"),
            ELECTRIC_SPARKS = p("electric_sparks"), ENDER_SPARKS = p("ender_sparks"), FIERY_SPARKS = p("fiery_sparks"),
            POISON_CLOUD = p("poison_cloud"), SOUL_FIRE = p("soul_fire"), UNSTABLE_ENDER = p("unstable_ender"), WISP = p("wisp");
    public static final SimpleParticleType BLASTWAVE = p("blastwave");

    private static SimpleParticleType p(String name) {
        SimpleParticleType t = new SimpleParticleType("irons_spellbooks:" + name);
        TYPES.put(name, t);
        return t;
    }
}
