package galnono.ratarcana;

import com.github.alexthe666.rats.server.entity.rat.TamedRat;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Everything kept on a rat, stored as a compound inside the rat's persistent NBT under {@link #KEY}.
 *
 * <ul>
 *   <li>{@code Gear} - 4 item stacks (NBT): 0 chest, 1 legs, 2 feet (real armor) and 3, the tome slot   </li>
 *   <li>{@code Faction} - 0 none, 1 vampire, 2 werewolf, 3 hunter (driven by the rat's owner)   </li>
 *   <li>{@code Mana} - current mana; {@code Cooldowns} - per-spell ready-times; {@code Broken} - blacklisted spells   </li>
 * </ul>
 */
public final class RatData {

    /**
     * Key of the rat's own compound in its persistent data. Every accessor below reads and writes
     * under it, so renaming it strands data already saved on rats.
     */
    public static final String KEY = "galnono_ratarcana";

    /**
     * These are stored as the Faction int, and factionOf in RatEvents must map to the same
     * numbers.
     */
    public static final int NONE = 0, VAMPIRE = 1, WEREWOLF = 2, HUNTER = 3;

    /** Gear slots, chest, legs, feet, matching a rat's armor slots; slot 3 is the tome. */
    public static final int CHEST = 0, LEGS = 1, FEET = 2, TOME = 3;
    /**
     * Indexed by gear slot, so ARMOR_SLOTS[CHEST] is the chest slot. applyStats reads item
     * modifiers for the slot at the same index, and the tome slot has no entry.
     */
    public static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

    // NBT type ids: 10 is a compound tag, 8 a string tag
    static CompoundTag tag(TamedRat rat) {
        final var d = rat.getPersistentData();
        // Creates the compound on first access, so callers never see a missing one.
        if (!d.m_128425_(KEY, 10)) d.m_128365_(KEY, new CompoundTag());
        return d.m_128469_(KEY);
    }

    public static ItemStack getGear(TamedRat rat, int slot) {
        final var g = tag(rat).m_128437_("Gear", 10);
        // A slot past the stored list, as on a rat with no Gear yet, reads as an empty stack. Each
        // call builds a new stack from NBT, so changing the returned stack changes nothing stored.
        return slot < g.size() ? ItemStack.m_41712_(g.m_128728_(slot)) : ItemStack.f_41583_;
    }

    public static void setGear(TamedRat rat, int slot, ItemStack stack) {
        final var t = tag(rat);
        final var g = t.m_128437_("Gear", 10);
        while (g.size() < 4) g.add(new CompoundTag());
        // An empty stack is stored as an empty compound, which reads back as empty.
        g.set(slot, stack.m_41619_() ? new CompoundTag() : stack.m_41739_(new CompoundTag()));
        // Stored back so that a list created just now, when none existed, is kept.
        t.m_128365_("Gear", g);
    }

    public static int faction(TamedRat rat) {
        return tag(rat).m_128451_("Faction");
    }

    public static void setFaction(TamedRat rat, int f) {
        tag(rat).m_128405_("Faction", f);
    }

    public static float mana(TamedRat rat) {
        final var t = tag(rat);
        return t.m_128441_("Mana") ? t.m_128457_("Mana") : 0f;
    }

    public static void setMana(TamedRat rat, float m) {
        tag(rat).m_128350_("Mana", m);
    }

    public static double maxMana(TamedRat rat) {
        final var a = rat.m_21051_(AttributeRegistry.MAX_MANA.get());
        // Without the attribute, the cap counts as 100.
        return a == null ? 100 : a.m_22135_();
    }

    public static long cooldownUntil(TamedRat rat, String spell) {
        // A spell with no entry reads as 0, so it is ready.
        return tag(rat).m_128469_("Cooldowns").m_128454_(spell);
    }

    public static void setCooldown(TamedRat rat, String spell, long until) {
        final var t = tag(rat);
        final var cd = t.m_128469_("Cooldowns");
        cd.m_128356_(spell, until);
        t.m_128365_("Cooldowns", cd);
    }

    public static boolean blacklisted(TamedRat rat, String spell) {
        return tag(rat).m_128469_("Broken").m_128471_(spell);
    }

    public static void blacklist(TamedRat rat, String spell) {
        final var t = tag(rat);
        final var b = t.m_128469_("Broken");
        b.m_128379_(spell, true);
        t.m_128365_("Broken", b);
    }

    // ======================================================================
    //  Applying the gear: armor through its own attribute modifiers, the
    //  tome's mana bonus and the faction passives on top. Every modifier
    //  added here carries an explicit UUID and is removed through it before
    //  re-applying, so repeated calls never double up.
    // ======================================================================

    private static final UUID TOME_MANA = u("tome_mana");
    private static final UUID F_DMG = u("f_dmg"), F_ARMOR = u("f_armor"),
            F_TOUGH = u("f_tough"), F_SPEED = u("f_speed");

    private static UUID u(String s) {
        // Name-based UUIDs are the same on every start, so ids saved in Applied still match after
        // a reload.
        return UUID.nameUUIDFromBytes(("galnono_ratarcana:" + s).getBytes(StandardCharsets.UTF_8));
    }

    private static void set(TamedRat rat, net.minecraft.world.entity.ai.attributes.Attribute a,
                            UUID id, String name, double amount,
                            net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation op) {
        final var inst = rat.m_21051_(a);
        if (inst == null) return;
        // Removed first so re-adding under the same id never doubles the modifier. An amount of 0
        // only removes it.
        inst.m_22120_(id);
        if (amount != 0)
            inst.m_22118_(new net.minecraft.world.entity.ai.attributes.AttributeModifier(id, name, amount, op));
    }

    /** Re-applies the gear, tome and faction attribute modifiers, idempotently. */
    public static void applyStats(TamedRat rat) {
        final var t = tag(rat);
        // 1. revert whatever gear modifiers we applied before
        final var applied = t.m_128437_("Applied", 8);
        for (int i = 0; i < applied.size(); i++) {
            // Entries are written only below, as "attribute key|uuid". Registry keys hold no '|',
            // so the split gives exactly two parts.
            final var parts = applied.m_128778_(i).split("\\|");
            final var a = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(parts[0]));
            // An attribute that is no longer registered, or is absent on the rat, is skipped.
            final var inst = a == null ? null : rat.m_21051_(a);
            if (inst != null) inst.m_22120_(UUID.fromString(parts[1]));
        }
        // 2. re-apply the current gear and remember what we applied
        final var now = new ListTag();
        for (int i = 0; i < ARMOR_SLOTS.length; i++) {
            final var s = getGear(rat, i);
            if (s.m_41619_()) continue;
            int n = 0;
            for (final var e : s.m_41638_(ARMOR_SLOTS[i]).entries()) {
                final var inst = rat.m_21051_(e.getKey());
                final var key = ForgeRegistries.ATTRIBUTES.getKey(e.getKey());
                if (inst == null || key == null) continue;
                // Ids depend only on slot and entry order, e.g. the second modifier of the leg
                // item is gear1_1. They repeat across calls and are freed again in step 1.
                final var id = u("gear" + i + "_" + n++);
                inst.m_22120_(id);
                final var m = e.getValue();
                inst.m_22118_(new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                        id, "Rat gear", m.m_22218_(), m.m_22217_()));
                now.add(StringTag.m_129297_(key + "|" + id));
            }
        }
        // Replaces the whole list, so slots emptied since the last call drop out.
        t.m_128365_("Applied", now);
        // 3. the tome's own bonus, on top
        final var tomeStack = getGear(rat, TOME);
        // Only a RatTomeItem changes mana. Anything else, or an empty slot, counts as 100 and
        // gives 0, which just removes the bonus. A 300 tome adds 200.
        final int tBase = tomeStack.m_41720_() instanceof RatTomeItem ti ? ti.ratMana : 100;
        set(rat, AttributeRegistry.MAX_MANA.get(), TOME_MANA, "Rat tome", tBase - 100,
                AttributeModifier.Operation.ADDITION);
        // 4. faction passives
        final int f = faction(rat);
        set(rat, net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, F_DMG, "Night faction damage",
                f == WEREWOLF ? 0.3 : f == VAMPIRE ? 0.1 : 0,
                net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE);
        set(rat, net.minecraft.world.entity.ai.attributes.Attributes.f_22284_, F_ARMOR, "Werewolf hide",
                f == WEREWOLF ? 4 : 0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION);
        set(rat, net.minecraft.world.entity.ai.attributes.Attributes.f_22285_, F_TOUGH, "Werewolf hide",
                f == WEREWOLF ? 2 : 0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADDITION);
        set(rat, net.minecraft.world.entity.ai.attributes.Attributes.f_22279_, F_SPEED, "Hunter stride",
                f == HUNTER ? 0.15 : 0, net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE);
        // a tome swap can shrink the cap below the banked mana
        if (mana(rat) > maxMana(rat)) setMana(rat, (float) maxMana(rat));
    }

    private RatData() {}
}
