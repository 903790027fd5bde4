// Stand-in for the Rats mod's effect registry: only the plague effect.
package com.github.alexthe666.rats.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RatsEffectRegistry {
    public static final RegistryObject<MobEffect> PLAGUE =
            RegistryObject.create(new ResourceLocation("rats", "plague"), ForgeRegistries.MOB_EFFECTS);
}
