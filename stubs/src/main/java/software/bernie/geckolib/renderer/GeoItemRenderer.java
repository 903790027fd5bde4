// Stand-in for GeckoLib's GeoItemRenderer: an item renderer drawn from a GeoModel, with layers.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends Item> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    private final State<T> state;

    /**
     * Unlike GeckoLib, gives the base renderer no dispatcher or entity models.
     */
    public GeoItemRenderer(GeoModel<T> model) { state = new State<>(model); }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) { state.layers().add(layer); return this; }
    @Override public State<T> state() { return state; }
}
