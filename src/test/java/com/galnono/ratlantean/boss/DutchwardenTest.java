/*
 * Drives the Dutchwarden boss through spawning, its fight goal, melee, crew summoning, Marbled
 * Aegis and death, using only the shared level, PLAYER and SERVER. A static LivingHurtEvent
 * listener records every hurt into HURT, and hitBy() reads melee hits back from it. Cast cooldowns
 * are read by reflection from the boss's first goal. Crew are ghost pirats tagged with the boss's
 * UUID under K, and crewOf() counts the live ones. setUp() clears HURT and the sent packets,
 * because both are static and survive between tests.
 */
package com.galnono.ratlantean.boss;

import static galnono.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galnono.ratlantean.RatlanteanMage;
import com.gametechbc.traveloptics.StandIn;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.NightwardenBossEntity;
import com.gametechbc.traveloptics.entity.mobs.nightwarden_boss.nightwarden_defeated.NightwardenDefeatedEntity;
import io.redspace.ironsspellbooks.network.SyncAnimationPacket;
import io.redspace.ironsspellbooks.setup.PacketDistributor;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.*;

/** The Dutchwarden's fight, crew, death and loot. */
class DutchwardenTest {
    /**
     * The listener is registered once, when the class loads, so HURT collects across tests unless
     * it is cleared.
     */
    static final List<LivingHurtEvent> HURT = new ArrayList<>();
    static { MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent e) -> HURT.add(e)); }

    @BeforeEach void setUp() { reset(); HURT.clear(); PacketDistributor.SENT.clear(); }

    /**
     * hp is a fraction of max health. The values 0.62 and 0.3 fall below 2/3, so those bosses get
     * the 21-tick wait.
     */
    static DutchwardenEntity boss(double hp) {
        DutchwardenEntity b = RatlanteanMage.DUTCHWARDEN.get().m_20615_(level());
        b.m_21153_((float) (b.m_21233_() * hp));
        level().m_7967_(b);
        SERVER.tick(hp > 2 / 3.0 ? 1 : 21); // first AI step, and the phase change's transition
        return b;
    }

    static final String K = "galnono_ratlantean_dutchwarden_crew";

    /**
     * Passing null for boss leaves the mob untagged, so it acts as a stranger.
     */
    static Mob crew(double x, double z, UUID boss) {
        Mob m = (Mob) EntityType.m_20632_("rats:ghost_pirat").get().m_20615_(level());
        m.m_6034_(x, 0, z);
        if (boss != null) m.getPersistentData().m_128362_(K, boss);
        level().m_7967_(m);
        return m;
    }

    /**
     * Counts live mobs whose K tag equals this boss's UUID. Dead or untagged mobs are skipped.
     */
    static long crewOf(DutchwardenEntity b) {
        return level().entities().stream().filter(e -> e instanceof Mob m && m.m_6084_() && m.getPersistentData().m_128403_(K)
                && b.m_20148_().equals(m.getPersistentData().m_128342_(K))).count();
    }

    /**
     * Reads the private castCooldowns array from the first goal, which works because the fight
     * goal is the boss's only goal.
     */
    static int[] cooldowns(DutchwardenEntity b) throws Exception {
        var f = DutchwardenFightGoal.class.getDeclaredField("castCooldowns");
        f.setAccessible(true);
        return (int[]) f.get(b.f_21345_.m_148105_().iterator().next().m_26015_());
    }

    static void fight(double dist) { PLAYER.m_6034_(dist, 0, 0); }

    /**
     * Refilling the player's health each tick keeps the long fight loops from killing it.
     */
    static void tick() { SERVER.tick(); PLAYER.m_21153_(PLAYER.m_21233_()); }

    @Test
    void spawnedBossFindsThePlayerInRangeAndFightsWithItsOwnGoal() throws Exception {
        // The player stands at z 40, out of reach of the egg boss spawned at block (5, 0, 5).
        PLAYER.m_6034_(0, 0, 40);
        ItemStack egg = new ItemStack(RatlanteanMage.DUTCHWARDEN_EGG.get());
        egg.m_41720_().m_6225_(new UseOnContext(level(), PLAYER, InteractionHand.MAIN_HAND, egg, new BlockPos(5, 0, 5)));
        DutchwardenEntity fromEgg = (DutchwardenEntity) level().entities().stream().filter(e -> e instanceof DutchwardenEntity).findFirst().get();
        var b = boss(1);
        for (DutchwardenEntity d : List.of(fromEgg, b)) {
            // Every default attribute of the nightwarden must equal this boss's value, for both
            // the egg-spawned and the directly spawned boss.
            NightwardenBossEntity.prepareAttributes().m_22265_().values().forEach((a, v) -> assertEquals(v, d.m_21133_(a)));
            assertEquals(new ResourceLocation("galnono_ratlantean", "entities/dutchwarden"), d.m_5743_());
            assertEquals(List.of(DutchwardenFightGoal.class), goals(d));
        }
        ResourceLocation loot = b.m_5743_();
        String json = new String(getClass().getResourceAsStream("/data/" + loot.m_135827_() + "/loot_tables/" + loot.m_135815_() + ".json").readAllBytes());
        assertTrue(json.contains("\"galnono_ratlantean:dutchwarden_bell\""));
        SERVER.tick(40);
        // After 40 ticks with the player far away, the boss still has no target.
        assertNull(fromEgg.m_5448_());
        PLAYER.m_6034_(fromEgg.m_20185_() + 10, fromEgg.m_20186_(), fromEgg.m_20189_());
        // Within 39 more ticks the player, now 10 blocks off, becomes the target. All cooldowns
        // are still zero until the next tick, which casts something.
        for (int i = 1; i < 40; i++) tick();
        assertSame(PLAYER, fromEgg.m_5448_());
        assertEquals(0, Arrays.stream(cooldowns(fromEgg)).sum());
        tick();
        assertNotEquals(0, Arrays.stream(cooldowns(fromEgg)).sum());
        assertEquals(List.of(DutchwardenFightGoal.class), goals(fromEgg));
    }

    static List<?> goals(Mob m) { return m.f_21345_.m_148105_().stream().map(w -> w.m_26015_().getClass()).toList();
    }

    @Test
    void phaseOneCastsOnlyItsSpellsInBandThenCoolsDown() throws Exception {
        var b = boss(1);
        fight(2.5);
        Map<Integer, Integer> last = new HashMap<>();
        for (int t = 0; t < 800; t++) {
            tick();
            int[] cd = cooldowns(b);
            for (int i = 0; i < cd.length; i++) {
                var c = DutchwardenFightGoal.CASTS.get(i);
                // A cooldown equal to its full value means that cast fired on this tick. The cast
                // must be a phase-1 spell whose range band contains 2.5, and it must come at least
                // one cooldown after its previous firing.
                if (cd[i] != c.cooldown()) continue;
                assertTrue(c.minPhase() == 1 && c.minRange() <= 2.5 && c.maxRange() >= 2.5);
                assertTrue(t - last.getOrDefault(i, -999) >= c.cooldown());
                last.put(i, t);
            }
        }
        // More than one distinct cast must have fired, and phase 1 never lands a melee hit on the
        // player.
        assertTrue(last.size() > 1);
        assertFalse(hitBy(b, PLAYER));
    }

    @Test
    void meleeFromPhaseTwoHitsPlayersInTheArcButNeverItsCrew() {
        var b = boss(0.62);
        fight(3);
        // Both crews stand at x 3, just either side of the player's line, inside the swing arc.
        Mob own = crew(3, 0.6, b.m_20148_()), stranger = crew(3, -0.6, null);
        for (int t = 0; t < 400 && !hitBy(b, PLAYER); t++) tick();
        // The swing must be announced with an animation packet for this boss.
        assertTrue(PacketDistributor.SENT.stream().anyMatch(p -> p.packet() instanceof SyncAnimationPacket a && a.entity() == b));
        assertTrue(hitBy(b, PLAYER) && hitBy(b, stranger));
        assertFalse(hitBy(b, own));
    }

    static boolean hitBy(DutchwardenEntity b, LivingEntity e) {
        return HURT.stream().anyMatch(h -> h.getEntity() == e && h.getSource().m_19385_().equals("mob") && h.getSource().m_7639_() == b);
    }

    @Test
    void summonsAtMostFiveCrewTaggedWithItsId() {
        var b = boss(0.3);
        fight(10);
        // Three tagged crew already exist. The loop waits up to 3000 ticks for the count to change
        // and expects it to stop at 5, so only two more are summoned.
        for (int i = 0; i < 3; i++) crew(-8, 20 + i, b.m_20148_());
        int t = 0;
        while (crewOf(b) == 3 && t++ < 3000) tick();
        assertEquals(5, crewOf(b));
    }

    @Test
    void castsMarbledAegisOnlyBelowSixtyPercent() {
        var b = boss(0.62);
        fight(10);
        for (int t = 0; t < 600; t++) tick();
        // 600 ticks at 62% health bring no f_19617_ effect. Once health drops to 55%, the effect
        // must appear within 1500 ticks.
        assertFalse(b.m_21023_(MobEffects.f_19617_));
        b.m_21153_(b.m_21233_() * 0.55F);
        int t = 0;
        while (!b.m_21023_(MobEffects.f_19617_) && t++ < 1500) tick();
        assertTrue(t < 1500);
    }

    @Test
    void deathDiscardsItsOwnCrewAndKeepsTheDefeatedWardenOut() {
        var b = boss(1);
        Mob own = crew(40, 0, b.m_20148_()), far = crew(60, 0, b.m_20148_()), other = crew(5, 0, UUID.randomUUID());
        NightwardenBossEntity plain = StandIn.NIGHTWARDEN.m_20615_(level());
        level().m_7967_(plain);
        b.m_6469_(b.m_269291_().m_269425_(), 5000);
        plain.m_6469_(b.m_269291_().m_269425_(), 5000);
        // Own crew at 40 blocks are discarded at death, while crew at 60 blocks and another boss's
        // crew stay.
        assertTrue(own.m_213877_());
        assertFalse(far.m_213877_() || other.m_213877_());
        SERVER.tick(NightwardenBossEntity.DEATH_TICKS);
        assertTrue(b.m_213877_() && plain.m_213877_());
        // After the death animation both bosses are gone, and only one NightwardenDefeatedEntity
        // exists between the two deaths.
        assertEquals(1, level().entities().stream().filter(e -> e instanceof NightwardenDefeatedEntity).count());
    }
}
