// Stand-in for Minecraft's SoundEvents: the vanilla sounds this project names, registered under minecraft:.
package net.minecraft.sounds;

import com.google.common.collect.ImmutableList;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11679_ = reg("item.armor.equip_netherite");
    public static final SoundEvent f_11699_ = reg("block.bell.use");
    public static final SoundEvent f_11736_ = reg("block.beacon.activate");
    public static final SoundEvent f_11738_ = reg("block.beacon.deactivate");
    public static final SoundEvent f_11739_ = reg("block.beacon.power_select");
    public static final SoundEvent f_11772_ = reg("block.brewing_stand.brew");
    public static final SoundEvent f_11780_ = reg("item.bucket.empty_lava");
    public static final SoundEvent f_11783_ = reg("item.bucket.fill_lava");
    public static final SoundEvent f_11852_ = reg("entity.enderman.teleport");
    public static final SoundEvent f_11912_ = reg("entity.generic.eat");
    public static final SoundEvent f_11913_ = reg("entity.generic.explode");
    public static final SoundEvent f_11928_ = reg("entity.firework_rocket.blast");
    public static final SoundEvent f_12227_ = reg("entity.phantom.ambient");
    public static final SoundEvent f_12230_ = reg("entity.phantom.flap");
    public static final SoundEvent f_12317_ = reg("entity.player.attack.sweep");
    public static final SoundEvent f_12520_ = reg("item.trident.throw");
    public static final SoundEvent f_12553_ = reg("entity.witch.throw");
    public static final SoundEvent f_12563_ = reg("entity.wither.spawn");
    /**
     * Only two goat horn sounds here, where Minecraft lists eight.
     */
    public static final ImmutableList<Holder.Reference<SoundEvent>> f_215702_ = ImmutableList.of(
            Holder.Reference.of(reg("item.goat_horn.sound.0")), Holder.Reference.of(reg("item.goat_horn.sound.1")));

    private static SoundEvent reg(String name) {
        SoundEvent s = SoundEvent.m_263226_(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation(name), s);
        return s;
    }

    private SoundEvents() {}
}
