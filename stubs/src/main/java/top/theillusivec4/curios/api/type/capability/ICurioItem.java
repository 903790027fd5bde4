// Stand-in for Curios' ICurioItem: what an item does while worn in a curio slot.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext ctx, UUID uuid, ItemStack stack) {
        return HashMultimap.create();
    }

    default void curioTick(SlotContext ctx, ItemStack stack) {}

    default boolean canEquipFromUse(SlotContext ctx, ItemStack stack) { return false; }
}
