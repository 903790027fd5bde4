// Stand-in for Minecraft's DyeableArmorItem (leather armor).
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, Type type, Properties props) { super(material, type, props); }
}
