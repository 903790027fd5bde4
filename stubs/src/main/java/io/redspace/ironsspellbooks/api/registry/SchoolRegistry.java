// Stand-in for Iron's Spells' SchoolRegistry: the school ids this project names and each school's power attribute.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;

public class SchoolRegistry {
    public static final ResourceLocation FIRE_RESOURCE = school("fire"), LIGHTNING_RESOURCE = school("lightning"),
            HOLY_RESOURCE = school("holy"), ENDER_RESOURCE = school("ender"), BLOOD_RESOURCE = school("blood"),
            EVOCATION_RESOURCE = school("evocation"), NATURE_RESOURCE = school("nature");

    private static ResourceLocation school(String name) { return new ResourceLocation("irons_spellbooks", name); }

    public static Attribute powerAttribute(ResourceLocation school) {
        return school == null ? null : ForgeRegistries.ATTRIBUTES.getValue(
                new ResourceLocation("irons_spellbooks", school.m_135815_() + "_spell_power"));
    }
}
