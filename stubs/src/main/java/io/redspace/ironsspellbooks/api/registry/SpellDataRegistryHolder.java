// Stand-in for Iron's Spells' SpellDataRegistryHolder: a spell (by registry object) with a level.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraftforge.registries.RegistryObject;

public record SpellDataRegistryHolder(RegistryObject<AbstractSpell> registryObject, int level) {}
