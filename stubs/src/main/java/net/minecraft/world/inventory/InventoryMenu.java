// Stand-in for Minecraft's InventoryMenu: only the atlas and empty armor slot icon ids.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;

/**
 * Only constants here; Minecraft's InventoryMenu is a full menu with slots.
 */
public final class InventoryMenu {
    public static final ResourceLocation f_39692_ = new ResourceLocation("textures/atlas/blocks.png");
    public static final ResourceLocation f_39693_ = new ResourceLocation("item/empty_armor_slot_helmet");
    public static final ResourceLocation f_39694_ = new ResourceLocation("item/empty_armor_slot_chestplate");
    public static final ResourceLocation f_39695_ = new ResourceLocation("item/empty_armor_slot_leggings");
    public static final ResourceLocation f_39696_ = new ResourceLocation("item/empty_armor_slot_boots");

    private InventoryMenu() {}
}
