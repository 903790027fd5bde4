// Stand-in for Vampirism's IFactionEntity: an entity that belongs to a faction.
package de.teamlapen.vampirism.api.entity.factions;

public interface IFactionEntity {
    IFaction<?> getFaction();
}
