// Stand-in for Vampirism's IFactionPlayerHandler: a player's current faction; the setter is the host's part.
package de.teamlapen.vampirism.api.entity.factions;

public interface IFactionPlayerHandler {
    IFaction<?> getCurrentFaction();
    void setCurrentFaction(IFaction<?> faction);
}
