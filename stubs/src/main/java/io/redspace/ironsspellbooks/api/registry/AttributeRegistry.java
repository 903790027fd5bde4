// Stand-in for Iron's Spells' AttributeRegistry: the irons_spellbooks attributes this project names.
package io.redspace.ironsspellbooks.api.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    public static final String[] NAMES = {"max_mana", "mana_regen", "cooldown_reduction", "spell_power", "spell_resist",
            "cast_time_reduction", "fire_spell_power", "ice_spell_power", "lightning_spell_power", "holy_spell_power",
            "ender_spell_power", "blood_spell_power", "evocation_spell_power", "nature_spell_power", "eldritch_spell_power"};
    /**
     * Only ten of the fifteen names get a field in this stub; Iron's Spells also has fields such
     * as ICE_SPELL_POWER and HOLY_SPELL_POWER.
     */
    public static final RegistryObject<Attribute> MAX_MANA = of("max_mana"), MANA_REGEN = of("mana_regen"),
            COOLDOWN_REDUCTION = of("cooldown_reduction"), SPELL_POWER = of("spell_power"), SPELL_RESIST = of("spell_resist"),
            CAST_TIME_REDUCTION = of("cast_time_reduction"), FIRE_SPELL_POWER = of("fire_spell_power"),
            ENDER_SPELL_POWER = of("ender_spell_power"), BLOOD_SPELL_POWER = of("blood_spell_power"),
            EVOCATION_SPELL_POWER = of("evocation_spell_power");

    private static RegistryObject<Attribute> of(String name) {
        return RegistryObject.create(new ResourceLocation("irons_spellbooks", name), ForgeRegistries.ATTRIBUTES);
    }
}
