// Stand-in for Traveloptics' UnbreakableGeoMagicSword: an unbreakable sword with held modifiers, preset spells and a GeckoLib item renderer.
package com.gametechbc.traveloptics.item;

import com.google.common.collect.Multimap;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.item.weapons.StaffItem;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class UnbreakableGeoMagicSword extends SwordItem {
    private final SpellDataRegistryHolder[] spells;
    private final Multimap<Attribute, AttributeModifier> held;

    public UnbreakableGeoMagicSword(Tier tier, double attackDamage, double attackSpeed, SpellDataRegistryHolder[] spells,
                                    Map<Attribute, AttributeModifier> modifiers, Item.Properties properties) {
        super(tier, (int) attackDamage, (float) attackSpeed, properties);
        this.spells = spells;
        this.held = StaffItem.heldModifiers(attackDamage, attackSpeed, modifiers);
    }

    public void inscribe(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_(ISpellContainer.KEY)) return;
        stack.m_41784_().m_128379_("Unbreakable", true);
        for (SpellDataRegistryHolder h : spells) ISpellContainer.addSpell(stack, h.registryObject().get(), h.level());
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? held : super.m_7167_(slot);
    }

    /**
     * Gives null in this stub, so the custom item renderer is null; the mod's sword is drawn by a
     * GeckoLib renderer.
     */
    protected BlockEntityWithoutLevelRenderer getRenderer() { return null; }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        BlockEntityWithoutLevelRenderer renderer = getRenderer();
        consumer.accept(new IClientItemExtensions() {
            @Override public BlockEntityWithoutLevelRenderer getCustomRenderer() { return renderer; }
        });
    }
}
