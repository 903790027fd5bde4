// Stand-in for GeckoLib's GeoArmorRenderer: a humanoid armor model drawn from a GeoModel, with layers.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoArmorRenderer<T extends Item> extends HumanoidModel<LivingEntity> implements GeoRenderer<T> {
    private final State<T> state;

    public GeoArmorRenderer(GeoModel<T> model) {
        // GeckoLib bakes this base model from the player inner-armor layer; this stub passes a
        // bare ModelPart.
        super(new ModelPart());
        state = new State<>(model);
    }

    public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { state.layers().add(layer); return this; }
    @Override public State<T> state() { return state; }
}
