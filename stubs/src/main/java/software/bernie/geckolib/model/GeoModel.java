// Stand-in for GeckoLib's GeoModel: model, texture and animation resources, and bones made on demand.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T> {
    private final Map<String, GeoBone> bones = new HashMap<>();

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    /**
     * Never empty here, since any name makes a bone on first ask; GeckoLib gives an empty Optional
     * for a bone the model lacks.
     */
    public Optional<GeoBone> getBone(String name) { return Optional.of(bones.computeIfAbsent(name, GeoBone::new)); }

    public BakedGeoModel getBakedModel(ResourceLocation location) { return new BakedGeoModel(location); }
}
