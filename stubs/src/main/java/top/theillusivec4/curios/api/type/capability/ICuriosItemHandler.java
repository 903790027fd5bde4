// Stand-in for Curios' ICuriosItemHandler: a wearer's curio slots; equip/unequip are the host's part.
package top.theillusivec4.curios.api.type.capability;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    boolean isEquipped(Item item);
    boolean isEquipped(Predicate<ItemStack> filter);
    Optional<SlotResult> findFirstCurio(Predicate<ItemStack> filter);
    boolean equip(String identifier, int index, ItemStack stack);
    ItemStack unequip(String identifier, int index);
}
