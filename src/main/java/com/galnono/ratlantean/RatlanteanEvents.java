package com.galnono.ratlantean;

import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.nightwarden_defeated.NightwardenDefeatedEntity;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;
import com.galnono.ratlantean.boss.DutchwardenEntity;
import com.galnono.ratlantean.curio.Curios;
import com.galnono.ratlantean.curio.SpiritWingsItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Cross-cutting glue: the delayed task queue, swarm expiry and targeting,
 * tagged spell damage, the player flight tick, the defeated-boss gate, and
 * the Plague Censer chance hit.
 */
public class RatlanteanEvents {

    // Tag used to hand a spell's computed damage to the resulting rat bite.
    public static final String DMG = "pd_spell_dmg";
    public static final String SWARM = "pd_swarm_expire";   // absolute gameTime the swarm fades
    public static final String SWARM_OWNER = "pd_swarm_caster"; // UUID of the rat swarm's summoner
    public static final String PLAGUE = "pd_spell_plague";   // amplifier a spell arms its rat with

    /**
     * Holds the level it belongs to and the absolute game time from which it may run.
     */
    private record Task(ServerLevel level, long at, Runnable run) {}

    /**
     * Shared across all levels. Each level tick drains only its own tasks, and a level's pending
     * tasks are dropped when it unloads.
     */
    private static final List<Task> TASKS = new ArrayList<>();

    /** Queue a delayed callback on the given level server-side. */
    public static void later(ServerLevel level, int ticks, Runnable run) {
        // Due time is absolute, e.g. at game time 1000 a delay of 40 runs on the first END tick at
        // 1040 or later. A delay of 0 runs on the next END tick.
        TASKS.add(new Task(level, level.m_46467_() + ticks, run));
    }

    // An unloaded level never ticks again, so its tasks would stay queued with it.
    @SubscribeEvent
    public void onUnload(LevelEvent.Unload e) {
        TASKS.removeIf(t -> t.level == e.getLevel());
    }

    // Keep the defeated Nightwarden from joining the level while suppression is on.
    @SubscribeEvent
    public void onJoin(EntityJoinLevelEvent e) {
        // Cancelling the join keeps the entity from being added to the level at all.
        if (DutchwardenEntity.SUPPRESS_DEFEATED.get()
                && e.getEntity() instanceof NightwardenDefeatedEntity) {
            e.setCanceled(true);
        }
    }

    // Player flight tick (Spirit Wings).
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // Runs once per tick, on the server, in the END phase only.
        if (e.phase == TickEvent.Phase.END && e.player instanceof ServerPlayer sp) {
            SpiritWingsItem.tickFlight(sp);
        }
    }

    // Plague Censer: a 25% chance to plague the target on the wearer's direct hits.
    @SubscribeEvent
    public void onCenserHit(LivingHurtEvent e) {
        if (!(e.getSource().m_7639_() instanceof LivingEntity a) || a.m_9236_().f_46443_) return;
        if (e.getSource().m_7640_() != a) return; // direct attack only — not spell effects
        boolean worn = CuriosApi.getCuriosInventory(a)
                .map(h -> h.isEquipped(Curios.PLAGUE_CENSER.get())).orElse(false);
        if (worn && a.m_217043_().m_188501_() < 0.25f) {
            var plague = ForgeRegistries.MOB_EFFECTS
                    .getValue(new ResourceLocation("rats", "plague"));
            // If the plague effect is not registered, the hit proceeds without it.
            if (plague != null) {
                // 120 ticks is 6 seconds, at amplifier 0.
                e.getEntity().m_147207_(new MobEffectInstance(plague, 120, 0), a);
            }
        }
    }

    @SubscribeEvent
    public void onLevelTick(TickEvent.LevelTickEvent e) {
        // Tasks never run on the client or in the START phase.
        if (e.phase != TickEvent.Phase.END || e.level.f_46443_) return;
        if (TASKS.isEmpty()) return;
        long now = e.level.m_46467_();
        // Due tasks are collected first and run after the loop. This lets a task queue another
        // task without changing TASKS during iteration.
        List<Task> due = new ArrayList<>();
        for (Iterator<Task> it = TASKS.iterator(); it.hasNext(); ) {
            Task t = it.next();
            if (t.level == e.level && now >= t.at) { due.add(t); it.remove(); }
        }
        for (Task t : due) {
            // A failing task is already removed, so it is not retried. Swallowing the exception
            // lets the remaining due tasks still run.
            try { t.run.run(); } catch (Exception ignored) {}
        }
    }

    // A tagged rat bite deals exactly the tagged spell damage and never hurts its own caster.
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void onHurt(LivingHurtEvent e) {
        Entity proj = e.getSource().m_7640_();
        // Damage without the DMG tag on the direct entity passes through untouched.
        if (proj == null || !proj.getPersistentData().m_128441_(DMG)) return;
        Entity owner = e.getSource().m_7639_();
        if (owner == e.getEntity()) {
            e.setCanceled(true);
            return;
        }
        // The tagged value replaces the incoming amount rather than adding to it.
        e.setAmount(proj.getPersistentData().m_128457_(DMG));
        if (proj.getPersistentData().m_128441_(PLAGUE)) {
            var plague = ForgeRegistries.MOB_EFFECTS
                    .getValue(new ResourceLocation("rats", "plague"));
            if (plague != null) {
                // 160 ticks is 8 seconds. The amplifier comes from the PLAGUE tag.
                e.getEntity().m_147207_(new MobEffectInstance(plague, 160,
                        proj.getPersistentData().m_128451_(PLAGUE)), owner);
            }
        }
    }

    // Swarm rats: fade once their time is up, and pick a target on their own
    // when idle so they keep biting.
    @SubscribeEvent
    public void onTick(LivingEvent.LivingTickEvent e) {
        if (!(e.getEntity() instanceof TamedRat rat) || rat.m_9236_().f_46443_) return;
        if (!rat.getPersistentData().m_128441_(SWARM)) return;
        // This cast holds because client-side rats returned above.
        ServerLevel sl = (ServerLevel) rat.m_9236_();
        // The check is strictly greater, so the rat still acts on its expiry tick and fades on the
        // next one.
        if (sl.m_46467_() > rat.getPersistentData().m_128454_(SWARM)) {
            sl.m_8767_(ParticleTypes.f_123759_, rat.m_20185_(), rat.m_20186_() + 0.2, rat.m_20189_(), 8, 0.2, 0.2, 0.2, 0.02);
            rat.m_146870_();
            return;
        }
        // Expiry is checked every tick, but targeting only every 20.
        if (rat.f_19797_ % 20 != 0) return;
        LivingEntity cur = rat.m_5448_();
        if (cur != null && cur.m_6084_()) return; // already chasing a target
        // Try to find whatever the summoner was fighting.
        Entity casterE = sl.m_8791_(rat.getPersistentData().m_128342_(SWARM_OWNER));
        LivingEntity tgt = null;
        if (casterE instanceof LivingEntity casterL) {
            tgt = casterL.m_21214_();
            if (tgt == null && casterL instanceof Mob m) tgt = m.m_5448_();
            if (tgt == null) tgt = casterL.m_21188_(); // last attacker
        }
        // No live target within 20 blocks: pick the nearest hostile within 12 blocks.
        if (tgt == null || !tgt.m_6084_() || tgt.m_20280_(rat) > 400) {
            // If no hostile is found, tgt stays null and the rat's current target is left as is.
            tgt = sl.m_6443_(LivingEntity.class, rat.m_20191_().m_82400_(12),
                    o -> o instanceof Enemy && o.m_6084_())
                    .stream().min(Comparator.comparingDouble(o -> o.m_20280_(rat))).orElse(null);
        }
        // Never targets the summoner or another tamed rat, even when the caster was fighting one.
        if (tgt != null && tgt != casterE && !(tgt instanceof TamedRat)) {
            rat.m_6710_(tgt);
        }
    }
}
