// Stand-in for GeckoLib's GeoEntityRenderer: an entity renderer drawn from a GeoModel, with layers.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity> extends EntityRenderer<T> implements GeoRenderer<T> {
    private final State<T> state;

    public GeoEntityRenderer(EntityRendererProvider.Context ctx, GeoModel<T> model) {
        super(ctx);
        state = new State<>(model);
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { state.layers().add(layer); return this; }
    @Override public State<T> state() { return state; }
    @Override public ResourceLocation m_5478_(T entity) { return getGeoModel().getTextureResource(entity); }

    public int getPackedOverlay(T entity, float u, float partialTick) {
        return entity instanceof LivingEntity l ? LivingEntityRenderer.m_115338_(l, u) : OverlayTexture.f_118083_;
    }

    protected float getDeathMaxRotation(T entity) { return 90; }

    /**
     * Goes straight to renderAll with the pose as given; GeckoLib's render first turns the pose
     * for body rotation and death fall, using getDeathMaxRotation.
     */
    public void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        renderAll(entity, pose, buffers, partialTick, light, getPackedOverlay(entity, 0, partialTick));
    }
}
