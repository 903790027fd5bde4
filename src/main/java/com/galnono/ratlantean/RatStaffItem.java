/*
 * Makes a staff that empowers its holder's own tamed rats nearby. A server-side tick handler
 * checks each tamed rat once a second. If the rat's owner is an alive player holding the staff, in
 * the same level and within RANGE, set adds four spell-attribute modifiers to the rat; otherwise
 * set removes them. The tooltip reads the same range and bonus constants that the tick applies, so
 * changing a constant changes both.
 */
package com.galnono.ratlantean;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.item.weapons.StaffItem;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "galnono_ratlantean")
public class RatStaffItem extends StaffItem {
    /**
     * Compared against the owner-to-rat distance in blocks, and cast to int for the tooltip, so
     * 32.0 shows as 32.
     */
    public static final double RANGE = 32.0;

    // Muster bonuses for tamed rats near the bearer. Values are multiplier
    // bonuses, shown as percentages in tooltips, e.g. 0.2 -> 20.
    static final double RAT_POWER = 0.30;
    static final double RAT_CDR = 0.30;
    static final double RAT_REGEN = 0.50;
    static final double RAT_CAST = 0.20;

    private static final UUID HELD = UUID.fromString("5b0f2c1e-5a3e-4c43-9d67-2d1b8c0e7a11");
    /**
     * Name-based ids come out the same on every run, which lets set recognise and remove a
     * modifier it added earlier.
     */
    private static final UUID R_POWER = UUID.nameUUIDFromBytes("galnono_ratlantean:rat_staff:power".getBytes());
    private static final UUID R_CDR = UUID.nameUUIDFromBytes("galnono_ratlantean:rat_staff:cdr".getBytes());
    private static final UUID R_REGEN = UUID.nameUUIDFromBytes("galnono_ratlantean:rat_staff:regen".getBytes());
    private static final UUID R_CAST = UUID.nameUUIDFromBytes("galnono_ratlantean:rat_staff:cast".getBytes());

    public RatStaffItem(Item.Properties properties) {
        // Also caps the stack at one and marks it epic. The attribute map passed to StaffItem
        // carries +20% cooldown reduction and +10% mana regen of base, with HELD shared across the
        // two attributes.
        super(properties.m_41487_(1).m_41497_(Rarity.EPIC).m_41486_(), 4.0, -3.0, Map.of(
                AttributeRegistry.COOLDOWN_REDUCTION.get(), new AttributeModifier(HELD, "Weapon modifier", 0.2, AttributeModifier.Operation.MULTIPLY_BASE),
                AttributeRegistry.MANA_REGEN.get(), new AttributeModifier(HELD, "Weapon modifier", 0.1, AttributeModifier.Operation.MULTIPLY_BASE)));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.galnono_ratlantean.rat_staff.desc").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237110_("item.galnono_ratlantean.rat_staff.rats", (int) RANGE).m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237110_("item.galnono_ratlantean.rat_staff.rats_stats",
                pct(RAT_POWER), pct(RAT_CDR), pct(RAT_REGEN), pct(RAT_CAST)).m_130940_(ChatFormatting.DARK_GREEN));
        super.m_7373_(stack, level, tooltip, flag);
    }

    /**
     * Rounding rather than truncating keeps a bonus such as 0.29, which multiplies to
     * 28.999999999999996, from showing as 28.
     */
    private static int pct(double multiplierBonus) {
        return (int) Math.round(multiplierBonus * 100.0);
    }

    static boolean holding(LivingEntity e) {
        return e.m_21205_().m_41720_() instanceof RatStaffItem || e.m_21206_().m_41720_() instanceof RatStaffItem;
    }

    @SubscribeEvent
    public static void ratTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof TamedRat rat)) return;
        // Client-side copies are skipped, and the handler only does work on every twentieth tick
        // of the rat's own tick count.
        if (rat.m_9236_().f_46443_ || rat.f_19797_ % 20 != 0) return;
        LivingEntity owner = rat.m_269323_();
        // A rat with no owner, or whose owner is not a player, is never blessed, so it loses any
        // bonus on its next check.
        boolean blessed = owner instanceof Player player && player.m_6084_() && holding(player)
                && player.m_9236_() == rat.m_9236_() && player.m_20270_(rat) <= RANGE;
        set(rat, AttributeRegistry.SPELL_POWER.get(), R_POWER, RAT_POWER, blessed);
        set(rat, AttributeRegistry.COOLDOWN_REDUCTION.get(), R_CDR, RAT_CDR, blessed);
        set(rat, AttributeRegistry.MANA_REGEN.get(), R_REGEN, RAT_REGEN, blessed);
        set(rat, AttributeRegistry.CAST_TIME_REDUCTION.get(), R_CAST, RAT_CAST, blessed);
        // This branch is only reached on multiples of 20, so the 40-tick test emits particles on
        // every other check.
        if (blessed && rat.m_9236_() instanceof ServerLevel sl && rat.f_19797_ % 40 == 0) {
            sl.m_8767_(ParticleTypes.f_123748_, rat.m_20185_(), rat.m_20186_() + 0.6, rat.m_20189_(), 3, 0.25, 0.2, 0.25, 0.0);
        }
    }

    private static void set(TamedRat rat, Attribute attribute, UUID id, double bonus, boolean blessed) {
        AttributeInstance inst = rat.m_21051_(attribute);
        if (inst == null) return;
        // Comparing the wanted state with what is present keeps repeated calls from stacking a
        // second modifier. An unblessed rat is only changed when it still carries one.
        boolean present = inst.m_22111_(id) != null;
        if (blessed && !present) {
            inst.m_22118_(new AttributeModifier(id, "Rat Staff blessing", bonus, AttributeModifier.Operation.MULTIPLY_BASE));
        } else if (!blessed && present) {
            inst.m_22120_(id);
        }
    }
}
