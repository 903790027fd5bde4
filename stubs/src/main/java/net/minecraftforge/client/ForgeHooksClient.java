// Stand-in for Forge's ForgeHooksClient: armor model and texture hooks.
package net.minecraftforge.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class ForgeHooksClient {
    public static Model getArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> def) {
        return IClientItemExtensions.of(stack).getHumanoidArmorModel(entity, stack, slot, def);
    }

    /**
     * Returns def unchanged here; Forge first asks the item's own armor texture hook.
     */
    public static String getArmorTexture(Entity entity, ItemStack stack, String def, EquipmentSlot slot, String type) {
        return def;
    }

    private ForgeHooksClient() {}
}
