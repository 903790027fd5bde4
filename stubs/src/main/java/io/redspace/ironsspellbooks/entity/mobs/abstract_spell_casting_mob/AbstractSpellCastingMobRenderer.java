// Stand-in for Iron's AbstractSpellCastingMobRenderer: a GeckoLib renderer for spell-casting mobs.
package io.redspace.ironsspellbooks.entity.mobs.abstract_spell_casting_mob;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AbstractSpellCastingMobRenderer extends GeoEntityRenderer<AbstractSpellCastingMob> {
    /**
     * Adds no render layers, whereas Iron's renderer adds some, such as held items.
     */
    public AbstractSpellCastingMobRenderer(EntityRendererProvider.Context ctx, GeoModel<AbstractSpellCastingMob> model) { super(ctx, model); }
}
