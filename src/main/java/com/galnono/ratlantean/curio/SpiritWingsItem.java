/*
 * Grants a timed flight window whose end tick is kept in the player's persistent data, so it is
 * stored with the player rather than on the item stack. activate starts the window from a
 * right-click or a WingsNet packet, and it checks that the wings are worn, that no window is
 * running and that the item is not on cooldown. tickFlight, when called for a player each server
 * tick, keeps flight on, shows the countdown, and at the end or on removal clears the key, revokes
 * flight and starts the cooldown. active and tickFlight both compare that end tick with the
 * level's game time.
 */
package com.galnono.ratlantean.curio;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

/**
 * Right-click (or the wings key) grants a timed flight window while the wings
 * are worn or held. The window's end time is stored in the player's persistent
 * data under {@code pd_wings_end}; when it runs out or the wings come off,
 * flight is revoked (except in creative/spectator) and the item goes on cooldown.
 */
public class SpiritWingsItem extends RatCurioItem {
    /**
     * Added to the current game time to set the window's end tick.
     */
    public static final int FLIGHT = 6000;   // 5 min
    /**
     * Passed to the cooldown when a window ends, whether it ran out or the wings came off.
     */
    public static final int COOLDOWN = 1200; // 60 s
    static final String END = "pd_wings_end";

    public SpiritWingsItem(Item.Properties props) {
        super(props, 0);
    }

    /**
     * Checks the curio slots first, treats a player with no curios inventory as not equipped, then
     * checks main hand and off hand.
     */
    public static boolean wearing(Player p) {
        return CuriosApi.getCuriosInventory(p).resolve()
                .map(h -> h.isEquipped(s -> s.m_41720_() instanceof SpiritWingsItem)).orElse(false)
                || p.m_21205_().m_41720_() instanceof SpiritWingsItem
                || p.m_21206_().m_41720_() instanceof SpiritWingsItem;
    }

    /**
     * The orElse fallback is computed eagerly: it returns the main-hand stack if it holds the
     * wings, otherwise the off-hand stack whatever it holds, so callers check wearing first.
     */
    static ItemStack find(Player p) {
        return CuriosApi.getCuriosInventory(p).resolve()
                .flatMap(h -> h.findFirstCurio(s -> s.m_41720_() instanceof SpiritWingsItem))
                .map(SlotResult::stack)
                .orElse(p.m_21205_().m_41720_() instanceof SpiritWingsItem ? p.m_21205_() : p.m_21206_());
    }

    public static boolean active(Player p) {
        // A missing key reads as 0, so a player who never flew, or whose key was cleared, counts
        // as inactive.
        return p.getPersistentData().m_128454_(END) > p.m_9236_().m_46467_();
    }

    public static void activate(ServerPlayer p) {
        if (!wearing(p)) return;
        ItemStack stack = find(p);
        if (active(p)) { // already flying: report the seconds left
            p.m_5661_(Component.m_237110_("item.galnono_ratlantean.ratlantean_spirit_wings.active",
                    (p.getPersistentData().m_128454_(END) - p.m_9236_().m_46467_()) / 20), true);
            return;
        }
        // The cooldown is keyed by item, so one check covers every copy of the wings.
        if (p.m_36335_().m_41519_(stack.m_41720_())) {
            p.m_5661_(Component.m_237115_("item.galnono_ratlantean.ratlantean_spirit_wings.recharging")
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // Stores the end tick as now + 6000 at activation.
        p.getPersistentData().m_128356_(END, p.m_9236_().m_46467_() + FLIGHT);
        p.m_150110_().f_35936_ = true;
        p.m_150110_().f_35935_ = true;
        // Sends the changed ability flags to the client.
        p.m_6885_();
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_12230_, SoundSource.PLAYERS, 1f, 0.8f);
        p.m_9236_().m_5594_(null, p.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6f, 1.6f);
        p.m_5661_(Component.m_237115_("item.galnono_ratlantean.ratlantean_spirit_wings.start")
                .m_130940_(ChatFormatting.GREEN), true);
    }

    public static void tickFlight(ServerPlayer p) {
        long end = p.getPersistentData().m_128454_(END);
        // 0 means no window is running, which covers both a missing key and a key already cleared.
        if (end == 0) return;
        long left = end - p.m_9236_().m_46467_();
        // Ends the window either when time runs out or as soon as the wings are no longer worn or
        // held.
        if (left <= 0 || !wearing(p)) {
            p.getPersistentData().m_128473_(END);
            // Creative and spectator players keep the flight their mode already gives them.
            if (!p.m_7500_() && !p.m_5833_()) {
                p.m_150110_().f_35936_ = false;
                p.m_150110_().f_35935_ = false;
                p.m_6885_();
                // slow falling so losing flight mid-air doesn't deal fall damage
                p.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 200, 0, false, false, true));
            }
            // The wings may be gone by now, so the cooldown goes on the registered wings item. The
            // cooldown is per item, so it covers every copy.
            p.m_36335_().m_41524_(Curios.SPIRIT_WINGS.get(), COOLDOWN);
            p.m_5661_(Component.m_237115_("item.galnono_ratlantean.ratlantean_spirit_wings.end")
                    .m_130940_(ChatFormatting.GRAY), true);
            return;
        }
        // Runs every tick, so anything else that turns the flag off is undone until the window
        // ends.
        if (!p.m_150110_().f_35936_) { // re-assert flight if something cleared it
            p.m_150110_().f_35936_ = true;
            p.m_6885_();
        }
        // For example, left = 1200 shows 60 s in green, left = 180 shows 9 s in gold, and left =
        // 300 shows nothing, since it is above 200 and not a multiple of 1200.
        if (left % 20 == 0 && (left <= 200 || left % 1200 == 0)) // last 10s + each minute
            p.m_5661_(Component.m_237110_("item.galnono_ratlantean.ratlantean_spirit_wings.left", left / 20)
                    .m_130940_(left <= 200 ? ChatFormatting.GOLD : ChatFormatting.GREEN), true);
        // Particles appear every 4th player tick, only while the second ability flag is set.
        if (p.m_150110_().f_35935_ && p.f_19797_ % 4 == 0)
            ((ServerLevel) p.m_9236_()).m_8767_(ParticleTypes.f_123745_,
                    p.m_20185_(), p.m_20186_() + 1.1, p.m_20189_(), 2, 0.4, 0.2, 0.4, 0.01);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Activation runs only on the server, for a ServerPlayer.
        if (!level.f_46443_ && player instanceof ServerPlayer sp) activate(sp);
        // Returns the held stack as a success that depends on the side.
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean canEquipFromUse(SlotContext ctx, ItemStack stack) {
        return false; // right-click activates flight instead of equipping
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // Fixed tooltip lines; the lore count of 0 given to the parent class is not used here.
        tooltip.add(Component.m_237115_("item.galnono_ratlantean.legendary")
                .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.add(Component.m_237115_("item.galnono_ratlantean.ratlantean_spirit_wings.desc0")
                .m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.galnono_ratlantean.ratlantean_spirit_wings.desc1",
                Component.m_237117_("key.galnono_ratlantean.wings"))
                .m_130940_(ChatFormatting.DARK_GREEN));
    }
}
