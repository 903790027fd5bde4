// Stand-in for the factions of Vampirism and Werewolves: vampire, hunter and werewolf by id.
package de.teamlapen.vampirism.api.entity.factions;

import net.minecraft.resources.ResourceLocation;

public final class Faction implements IFaction<IFactionEntity> {
    public static final Faction VAMPIRE = new Faction(new ResourceLocation("vampirism", "vampire"));
    public static final Faction HUNTER = new Faction(new ResourceLocation("vampirism", "hunter"));
    public static final Faction WEREWOLF = new Faction(new ResourceLocation("werewolves", "werewolf"));

    private final ResourceLocation id;

    public Faction(ResourceLocation id) { this.id = id; }

    public ResourceLocation getID() { return id; }

    @Override
    public String toString() { return id.toString(); }
}
