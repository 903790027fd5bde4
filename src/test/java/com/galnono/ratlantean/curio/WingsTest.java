/*
 * Tests the Spirit Wings item. It covers activation by right click or by the key, a 6000-tick
 * flight with countdown messages on the action bar, and the end of flight with the f_19591_ effect
 * and an item cooldown. It also covers ending flight early when the wings leave the hand, and
 * creative mode. flying() checks two ability flags, and last() reads the key suffix of the newest
 * shown message. clean() resets game mode, flight flags, hands, the back slot, SpiritWingsItem.END
 * in persistent data and f_19591_, then ticks in steps of 100 until no cooldown remains, so each
 * test starts grounded and ready.
 */
package com.galnono.ratlantean.curio;

import static galnono.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.galnono.ratlantean.client.WingsKey;
import java.util.*;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;
import top.theillusivec4.curios.CuriosInventory;

/** Spirit Wings flight. */
class WingsTest {
    /**
     * Both ability flags must be set. One alone does not count as flying.
     */
    static boolean flying() { return PLAYER.m_150110_().f_35936_ && PLAYER.m_150110_().f_35935_; }

    /**
     * The newest message must be an action-bar message. Its key is cut at the last dot, so a key
     * ending in ".start" gives "start".
     */
    static String last() {
        var s = PLAYER.shown.get(PLAYER.shown.size() - 1);
        assertTrue(s.actionBar());
        return ((MutableComponent) s.message()).key().replaceAll(".*\\.", "");
    }

    static void use() { Curios.SPIRIT_WINGS.get().m_7203_(level(), PLAYER, InteractionHand.MAIN_HAND); }

    static void hold(boolean wings) {
        // Passing false puts the empty stack in the main hand.
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, wings ? new ItemStack(Curios.SPIRIT_WINGS.get()) : ItemStack.f_41583_);
    }

    @BeforeEach
    void clean() {
        reset();
        CuriosInventory.of(PLAYER).unequip("back", 0);
        hold(false);
        PLAYER.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
        PLAYER.getPersistentData().m_128473_(SpiritWingsItem.END);
        PLAYER.setGameMode("survival");
        PLAYER.m_150110_().f_35936_ = PLAYER.m_150110_().f_35935_ = false;
        PLAYER.m_21195_(MobEffects.f_19591_);
        while (PLAYER.m_36335_().m_41519_(Curios.SPIRIT_WINGS.get())) SERVER.tick(100);
    }

    @Test
    void rightClickWithWornWingsGivesFiveMinutesOfFlightThenSlowFallingAndCooldown() {
        var wings = Curios.SPIRIT_WINGS.get();
        assertTrue(CuriosInventory.of(PLAYER).equip("back", 0, new ItemStack(wings)));
        use();
        assertTrue(flying());
        assertEquals("start", last());
        List<Object> left = new ArrayList<>();
        // 6000 ticks at 20 per second is five minutes. On every one of them the player must still
        // be flying without f_19591_.
        for (int i = 0; i < 6000; i++) {
            assertTrue(flying() && !PLAYER.m_21023_(MobEffects.f_19591_));
            // shown is cleared before each tick, so index 0 is always a message from this tick.
            PLAYER.shown.clear();
            SERVER.tick(1);
            if (!PLAYER.shown.isEmpty() && last().equals("left")) left.add(((MutableComponent) PLAYER.shown.get(0).message()).args()[0]);
        }
        // The countdown reports 4, 3, 2 and 1 minutes in seconds, then every one of the last ten
        // seconds.
        assertEquals("[240, 180, 120, 60, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1]", left.toString());
        assertEquals("end", last());
        assertFalse(PLAYER.m_150110_().f_35936_ || PLAYER.m_150110_().f_35935_);
        assertTrue(PLAYER.m_21023_(MobEffects.f_19591_));
        assertTrue(PLAYER.m_36335_().m_41519_(wings));
        use();
        assertEquals("recharging", last());
        // 1200 ticks is enough for the cooldown to run out, so the next use starts a new flight.
        SERVER.tick(1200);
        use();
        assertEquals("start", last());
    }

    @Test
    void wingsKeyActivatesThroughTheChannelAndTakingTheWingsOffEndsFlight() {
        hold(true);
        // The channel's size is taken first, so that only messages from this test are counted.
        int sent = WingsNet.CH.sent.size();
        WingsKey.KEY.press();
        SERVER.tick(1);
        assertTrue(flying());
        assertEquals("start", last());
        WingsKey.KEY.press();
        SERVER.tick(1);
        assertEquals("active", last());
        // A press during an active flight shows a second message whose argument is the remaining
        // seconds as a long.
        assertEquals(299L, ((MutableComponent) PLAYER.shown.get(1).message()).args()[0]);
        // Each key press sends exactly one message, and the first is an Activate.
        assertEquals(sent + 2, WingsNet.CH.sent.size());
        assertInstanceOf(WingsNet.Activate.class, WingsNet.CH.sent.get(sent).msg());
        var staff = com.galnono.ratlantean.RatlanteanMage.RAT_STAFF.get();
        // A staff in the off hand checks that ending the flight puts only the wings on cooldown.
        PLAYER.m_21008_(InteractionHand.OFF_HAND, new ItemStack(staff));
        hold(false);
        SERVER.tick(1);
        assertEquals("end", last());
        assertFalse(flying());
        assertTrue(PLAYER.m_36335_().m_41519_(Curios.SPIRIT_WINGS.get()));
        assertFalse(PLAYER.m_36335_().m_41519_(staff));
        hold(true);
        use();
        assertEquals("recharging", last());
        assertFalse(flying());
    }

    @Test
    void creativePlayerKeepsFlightAndWithoutWingsNothingHappens() {
        // With no wings held or worn, neither the key nor a use shows a message or grants flight.
        WingsKey.KEY.press();
        SERVER.tick(1);
        use();
        assertTrue(PLAYER.shown.isEmpty() && !PLAYER.m_150110_().f_35936_);
        PLAYER.setGameMode("creative");
        hold(true);
        WingsKey.KEY.press();
        SERVER.tick(1);
        hold(false);
        SERVER.tick(1);
        // In creative mode, flight still ends with the "end" message, but the player keeps flying
        // and gets no f_19591_.
        assertEquals("end", last());
        assertTrue(flying());
        assertFalse(PLAYER.m_21023_(MobEffects.f_19591_));
    }
}
