// Stand-in for Iron's Spells' SpellRegistry: the spell registry key, the "none" spell and lookup by id.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryManager;

public class SpellRegistry {
    public static final ResourceKey<Registry<AbstractSpell>> SPELL_REGISTRY_KEY =
            ResourceKey.m_135788_(new ResourceLocation("irons_spellbooks", "spells"));
    private static final ResourceLocation NONE_ID = new ResourceLocation("irons_spellbooks", "none");
    private static final AbstractSpell NONE = new AbstractSpell() {
        private final DefaultConfig config = new DefaultConfig().build();
        @Override public ResourceLocation getSpellResource() { return NONE_ID; }
        @Override public DefaultConfig getDefaultConfig() { return config; }
        @Override public CastType getCastType() { return CastType.INSTANT; }
    };

    public static IForgeRegistry<AbstractSpell> registry() { return RegistryManager.get(SPELL_REGISTRY_KEY); }

    public static void init() { registry().register(NONE_ID, NONE); }

    public static AbstractSpell none() { return NONE; }

    public static AbstractSpell getSpell(ResourceLocation id) {
        AbstractSpell s = registry().getValue(id);
        return s == null ? NONE : s;
    }
}
