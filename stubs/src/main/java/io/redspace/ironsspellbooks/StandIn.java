// Stand-in for Iron's Spells' mod setup: its attributes (also given to players), the "none" spell, its particle types and the player cast tick.
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.capabilities.magic.MagicManager;
import io.redspace.ironsspellbooks.util.ParticleHelper;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.registries.ForgeRegistries;

public class StandIn {
    public static void init() {
        AttributeSupplier.Builder player = new AttributeSupplier.Builder(DefaultAttributes.m_22297_(EntityType.f_20532_));
        for (String n : AttributeRegistry.NAMES) {
            boolean mana = n.equals("max_mana");
            RangedAttribute a = new RangedAttribute("attribute.irons_spellbooks." + n, mana ? 100 : 1, 0, mana ? 1_000_000 : 100);
            ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("irons_spellbooks", n), a);
            player.m_22266_(a);
        }
        DefaultAttributes.put(EntityType.f_20532_, player.m_22265_());
        ParticleHelper.TYPES.forEach((n, t) -> ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("irons_spellbooks", n), t));
        SpellRegistry.init();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.PlayerTickEvent.class, MagicManager::onPlayerTick);
    }
}
