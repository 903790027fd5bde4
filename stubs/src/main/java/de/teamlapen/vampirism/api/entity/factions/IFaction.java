// Stand-in for Vampirism's IFaction: a faction known by its id.
package de.teamlapen.vampirism.api.entity.factions;

import net.minecraft.resources.ResourceLocation;

public interface IFaction<T extends IFactionEntity> {
    ResourceLocation getID();
}
