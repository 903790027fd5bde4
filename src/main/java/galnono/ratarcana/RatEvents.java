package galnono.ratarcana;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
import de.teamlapen.vampirism.api.entity.factions.IFactionEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

/** Rat attributes, faction detection, vampire lifesteal, hunter's mark and per-tick casting. */
public class RatEvents {

    /** Gives tamed rats every Iron's Spellbooks attribute they don't have yet. */
    public static void onAttributes(EntityAttributeModificationEvent event) {
        // If the tamed rat type is not registered, nothing is added.
        final EntityType t = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("rats", "tamed_rat"));
        if (t == null) return;
        for (final var e : ForgeRegistries.ATTRIBUTES.getEntries()) {
            // Adds only attributes under irons_spellbooks, and only those the rat lacks, so
            // existing defaults are kept.
            if (e.getKey().m_135782_().m_135827_().equals("irons_spellbooks") && !event.has(t, e.getValue()))
                event.add(t, e.getValue());
        }
    }

    /**
     * Maps a faction to the rat faction numbers; looked up by registry id at runtime,
     * so a missing faction (or an absent mod) simply never matches.
     */
    static int factionOf(IFaction<?> f) {
        if (f == null) return RatData.NONE;
        // Compared by id string; any other faction, including unknown ones, maps to NONE.
        return switch (f.getID().toString()) {
            case "vampirism:vampire" -> RatData.VAMPIRE;
            case "werewolves:werewolf" -> RatData.WEREWOLF;
            case "vampirism:hunter" -> RatData.HUNTER;
            default -> RatData.NONE;
        };
    }

    /** Faction of a player or faction mob; none when it has none or can't be read. */
    static int factionOf(Entity e) {
        try {
            if (e instanceof Player pl)
                return VampirismAPI.getFactionPlayerHandler(pl).resolve()
                        .map(h -> factionOf(h.getCurrentFaction())).orElse(RatData.NONE);
            return e instanceof IFactionEntity fe ? factionOf(fe.getFaction()) : RatData.NONE;
        } catch (Throwable t) {
            return RatData.NONE; // any failure counts as no faction
        }
    }

    /** Every 100 ticks the rat follows its owner's faction; casting runs every tick. */
    @SubscribeEvent
    public void onTick(LivingEvent.LivingTickEvent event) {
        // Only tamed rats on the server side run this.
        if (!(event.getEntity() instanceof TamedRat rat) || rat.m_9236_().f_46443_) return;
        // True on ticks 1, 101, 201 and so on.
        if (rat.f_19797_ % 100 == 1) {
            // follow the owner's faction
            if (rat.m_269323_() instanceof Player owner) {
                final int f = factionOf(owner);
                // Stats and sync run only when the faction changes, not on every check. A change
                // back to none updates the rat but sends no message.
                if (f != RatData.faction(rat)) {
                    RatData.setFaction(rat, f);
                    RatData.applyStats(rat);
                    Net.sync(rat);
                    if (f != RatData.NONE && owner instanceof ServerPlayer sp) {
                        // Any non-none value other than vampire or werewolf gets the hunter text.
                        final String word = f == RatData.VAMPIRE ? "a vampire rat"
                                : f == RatData.WEREWOLF ? "a werewolf rat" : "a hunter rat";
                        sp.m_213846_(Component.m_237113_("Your rat " + rat.m_7755_().getString()
                                + " follows your path and becomes " + word + "!")
                                .m_130940_(f == RatData.VAMPIRE ? ChatFormatting.DARK_RED
                                        : f == RatData.WEREWOLF ? ChatFormatting.GRAY
                                        : ChatFormatting.GOLD));
                    }
                }
            }
            // Together with the check above, this re-applies at ticks 1 and 101 only.
            if (rat.f_19797_ < 200) RatData.applyStats(rat); // re-apply shortly after spawning or loading
        }
        RatCaster.tick(rat); // casting runs every tick
    }

    /** Vampire rats heal from what they bite; hunter rats hit vampires and werewolves harder and mark them. */
    @SubscribeEvent
    public void onHurt(LivingHurtEvent event) {
        if (!(event.getSource().m_7639_() instanceof TamedRat rat) || rat.m_9236_().f_46443_) return;
        final int f = RatData.faction(rat);
        if (f == RatData.VAMPIRE) {
            // Heals a quarter of the hurt amount, e.g. 8 damage heals 2.
            rat.m_5634_(event.getAmount() * 0.25f);
        } else if (f == RatData.HUNTER) {
            final int marked = factionOf(event.getEntity());
            if (marked == RatData.VAMPIRE || marked == RatData.WEREWOLF) {
                // Applies to vampire or werewolf targets only; 6 damage becomes 9.
                event.setAmount(event.getAmount() * 1.5f);
                // Lasts 60 ticks, 3 seconds at 20 ticks per second, at the lowest level, and is
                // credited to the rat.
                event.getEntity().m_147207_(new MobEffectInstance(MobEffects.f_19613_, 60, 0), rat);
            }
        }
    }

    /** Re-sends the rat's state when a player starts tracking it. */
    @SubscribeEvent
    public void onTrack(PlayerEvent.StartTracking event) {
        // Sent only to the player who started tracking, so a newly seen rat shows its current
        // state.
        if (event.getTarget() instanceof TamedRat rat && event.getEntity() instanceof ServerPlayer sp)
            Net.CH.send(PacketDistributor.PLAYER.with(() -> sp), Net.packet(rat));
    }
}
