/*
 * Checks that a tamed rat takes its owner's Vampirism faction on a 100-tick schedule, along with
 * that faction's attribute bonuses and a coloured chat message. It also checks that vampire rats
 * heal from the damage they deal and that hunter rats hit faction mobs harder. ownerFaction sets
 * the shared test player's faction through the Vampirism player handler. It is cleared before and
 * after each test, so no faction leaks into other test classes. Werewolf is a TamedRat that
 * reports the werewolf faction.
 */
package galnono.ratarcana;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexthe666.rats.StandIn;
import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import de.teamlapen.vampirism.api.VampirismAPI;
import de.teamlapen.vampirism.api.entity.factions.Faction;
import de.teamlapen.vampirism.api.entity.factions.IFaction;
import de.teamlapen.vampirism.api.entity.factions.IFactionEntity;

import galnono.TestGame;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Faction following and faction combat. */
class RatFactionTest {
    /** A werewolf mob, as the Werewolves mod would add. */
    static final class Werewolf extends TamedRat implements IFactionEntity {
        /**
         * Built on the tamed rat entity type, so it starts with the same health as a plain rat.
         */
        Werewolf(EntityType<TamedRat> t, Level l) { super(t, l); }
        @Override public IFaction<?> getFaction() { return Faction.WEREWOLF; }
    }

    /**
     * resolve().get() fails if the player has no faction handler; passing null clears the faction.
     */
    static void ownerFaction(IFaction<?> f) { VampirismAPI.getFactionPlayerHandler(TestGame.PLAYER).resolve().get().setCurrentFaction(f); }

    @BeforeEach
    void reset() { TestGame.reset(); ownerFaction(null); }

    @AfterEach
    void noFaction() { ownerFaction(null); }

    /**
     * Sets the position first, then adds the entity to the level, and returns it so calls can be
     * chained.
     */
    static <T extends LivingEntity> T add(T e, double x) {
        e.m_6034_(x, 0, 0);
        TestGame.level().m_7967_(e);
        return e;
    }

    static double attr(TamedRat rat, net.minecraft.world.entity.ai.attributes.Attribute a) { return rat.m_21051_(a).m_22135_(); }

    @Test
    void every100TicksTheRatTakesItsOwnersFactionAndPassives() {
        // The check ran on tick 1, before the owner had a faction; the next one comes on tick 101,
        // so after 99 more ticks the rat is still NONE.
        TamedRat rat = TestGame.rat(1);
        TestGame.SERVER.tick(1);
        ownerFaction(Faction.VAMPIRE);
        TestGame.SERVER.tick(99);
        assertEquals(RatData.NONE, RatData.faction(rat));
        Object[][] cases = { // faction, damage, armor, toughness, speed, message colour
                {Faction.VAMPIRE, RatData.VAMPIRE, 1.1, 0.0, 0.0, 0.3, ChatFormatting.DARK_RED, "a vampire rat!"},
                {Faction.WEREWOLF, RatData.WEREWOLF, 1.3, 4.0, 2.0, 0.3, ChatFormatting.GRAY, "a werewolf rat!"},
                {Faction.HUNTER, RatData.HUNTER, 1.0, 0.0, 0.0, 0.345, ChatFormatting.GOLD, "a hunter rat!"},
                {null, RatData.NONE, 1.0, 0.0, 0.0, 0.3, null, null}};
        for (Object[] c : cases) {
            ownerFaction((IFaction<?>) c[0]);
            // The vampire case needs only 1 tick to reach tick 101. Each later case waits 100
            // ticks to reach the next check.
            TestGame.SERVER.tick(c[0] == Faction.VAMPIRE ? 1 : 100);
            assertEquals(c[1], RatData.faction(rat));
            // Speed is rounded to three decimals, so 0.345 compares equal despite floating-point
            // error.
            assertEquals(List.of(c[2], c[3], c[4], c[5]), List.of(attr(rat, Attributes.f_22281_), attr(rat, Attributes.f_22284_),
                    attr(rat, Attributes.f_22285_), Math.round(attr(rat, Attributes.f_22279_) * 1000) / 1000.0));
            var sent = TestGame.PLAYER.messages;
            if (c[6] != null) {
                // Only the newest message is checked; it must end with the faction phrase and
                // carry exactly one format, the faction's colour.
                assertTrue(sent.get(sent.size() - 1).getString().endsWith(" follows your path and becomes " + c[7]));
                assertEquals(List.of(c[6]), sent.get(sent.size() - 1).formats());
            }
        }
        // Three messages in all: one for each faction, and none when the faction is cleared.
        assertEquals(3, TestGame.PLAYER.messages.size());
    }

    @Test
    void vampireRatHealsAQuarterOfTheDamageItDeals() {
        TamedRat rat = TestGame.rat(1);
        RatData.setFaction(rat, RatData.VAMPIRE);
        rat.m_21153_(4);
        TamedRat prey = add(StandIn.TAMED_RAT.get().m_20615_(TestGame.level()), 2);
        // The prey loses 6 and ends at 2, while the rat ends at 5.5, which is 1.5 above the 4
        // passed to m_21153_, a quarter of 6.
        prey.m_6469_(rat.m_269291_().m_269333_(rat), 6);
        assertEquals(5.5f, rat.m_21223_());
        assertEquals(2f, prey.m_21223_());
    }

    @Test
    void hunterRatHitsVampiresAndWerewolvesHarderAndWeakensThem() {
        TamedRat rat = TestGame.rat(1);
        RatData.setFaction(rat, RatData.HUNTER);
        // One source built from the rat, reused for all three victims so that only the victim's
        // faction differs.
        var bite = rat.m_269291_().m_269333_(rat);
        ownerFaction(Faction.VAMPIRE);
        TestGame.PLAYER.m_6469_(bite, 6);
        // A vampire owner is left at 11 by a hit of 6, and is given effect f_19613_ for 60.
        assertEquals(11f, TestGame.PLAYER.m_21223_());
        assertEquals(60, TestGame.PLAYER.m_21124_(MobEffects.f_19613_).m_19557_());
        Werewolf wolf = add(new Werewolf(StandIn.TAMED_RAT.get(), TestGame.level()), 2);
        wolf.m_6469_(bite, 4);
        // The wolf and the plain rat start alike; the wolf ends 2 lower than the plain rat, so the
        // same 4 cost it half as much again (6 against 4), and only the wolf gets the effect.
        assertEquals(2f, wolf.m_21223_());
        assertTrue(wolf.m_21023_(MobEffects.f_19613_));
        TamedRat plain = add(StandIn.TAMED_RAT.get().m_20615_(TestGame.level()), 3);
        plain.m_6469_(bite, 4);
        assertEquals(4f, plain.m_21223_());
        assertFalse(plain.m_21023_(MobEffects.f_19613_));
    }
}
