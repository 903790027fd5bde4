// Stand-in for GeckoLib's BakedGeoModel: the geometry file it was baked from.
package software.bernie.geckolib.cache.object;

import net.minecraft.resources.ResourceLocation;

public record BakedGeoModel(ResourceLocation resource) {}
