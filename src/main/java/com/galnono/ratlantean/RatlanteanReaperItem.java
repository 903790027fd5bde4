/*
 * Defines a charge-and-release sword whose stats depend on a tier chosen at construction. The
 * constructor builds tier-scaled attribute modifiers through attrs, which also parks the tier in a
 * thread-local so getRenderer can read it while the super constructor is still running.
 * Right-click starts use only when the item is off cooldown. On release, m_5551_ turns hold time
 * and spell power into bolt damage, fires a fanned volley of laser beams on the server, then sets
 * the item cooldown.
 */
package com.galnono.ratlantean;

import com.gametechbc.traveloptics.item.UnbreakableGeoMagicSword;
import com.github.alexthe666.rats.server.entity.projectile.LaserBeam;
import com.galnono.ratlantean.client.ClientHooks;

import io.redspace.ironsspellbooks.api.registry.AttributeRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellDataRegistryHolder;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reaper sword. Right-click and hold to charge: on release it fires a spread of laser beams whose damage
 * scales with charge time and the wielder's spell power.
 */
public class RatlanteanReaperItem extends UnbreakableGeoMagicSword {

    /**
     * Set only after super() returns, so it is null during the super constructor; getRenderer
     * guards for that.
     */
    public final ArmorTier tier;

    public RatlanteanReaperItem(ArmorTier tier, SpellDataRegistryHolder[] inscribed, Item.Properties props) {
        super(Tiers.NETHERITE,
                tier == ArmorTier.GREEN ? 17.0 : 13.0,
                -2.9,
                inscribed,
                attrs(tier),
                props);
        this.tier = tier;
        // Clears the thread-local set by attrs so a later construction on this thread cannot pick
        // up a stale tier.
        PENDING.remove();
    }

    // Holds the tier while super() runs, since getRenderer may be called before this.tier is assigned.
    private static final ThreadLocal<ArmorTier> PENDING = new ThreadLocal<>();
    /**
     * Called as a super() argument, so it runs before the super constructor; that is why
     * PENDING.set happens here and not in the constructor body.
     */
    private static Map<Attribute, AttributeModifier> attrs(ArmorTier tier) {
        PENDING.set(tier);
        // Name-based UUID, so each tier always gets the same modifier ID, and all three modifiers
        // share it.
        UUID weaponId = UUID.nameUUIDFromBytes(("galnono_ratlantean:reaper:" + tier.tex).getBytes());
        return Map.of(
                AttributeRegistry.SPELL_POWER.get(),
                new AttributeModifier(weaponId, "Weapon Modifier", 0.10 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE),
                AttributeRegistry.COOLDOWN_REDUCTION.get(),
                new AttributeModifier(weaponId, "Weapon Modifier", 0.06 * tier.mult, AttributeModifier.Operation.MULTIPLY_BASE),
                AttributeRegistry.MAX_MANA.get(),
                new AttributeModifier(weaponId, "Weapon Modifier", 60.0 * tier.mult, AttributeModifier.Operation.ADDITION));
    }

    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.SPEAR; }
    /**
     * Use duration, so m_5551_ derives hold time as 72000 minus the remaining count.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // While on cooldown the use fails and no charging starts.
        if (player.m_36335_().m_41519_(this)) return InteractionResultHolder.m_19100_(stack);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int count) {
        int held = m_8105_(stack) - count;
        // Releases shorter than 10 ticks do nothing: no volley, cooldown or swing.
        if (held < 10 || !(entity instanceof Player player)) return;
        // Full charge at 30 ticks, so a 15-tick hold gives 0.5.
        float charge = Math.min(1f, held / 30f);
        // Only the server spawns bolts, particles and sounds and sets the cooldown.
        if (!level.f_46443_) {
            int shots = tier == ArmorTier.GREEN ? 7 : 5;
            // Only half of the spell power above 1.0 counts, so 1.4 spell power gives 1.2.
            double sp = 1.0 + 0.5 * (player.m_21133_(AttributeRegistry.SPELL_POWER.get()) - 1.0);
            // Green example: 12 × 0.5 charge × 1.2 = 7.2 damage per bolt.
            float dmg = (float) ((tier == ArmorTier.GREEN ? 12 : 8) * charge * sp);
            Vec3 look = player.m_20154_();
            for (int i = 0; i < shots; i++) {
                LaserBeam bolt = new LaserBeam(laserType(), level, player);
                // Spawns 0.8 blocks ahead of the eyes along the look vector and 0.2 lower.
                bolt.m_146884_(player.m_146892_().m_82549_(look.m_82490_(0.8)).m_82520_(0, -0.2, 0));
                if (tier == ArmorTier.GREEN) bolt.setRGB(0.3f, 1.0f, 0.4f); else bolt.setRGB(1.0f, 0.85f, 0.3f);
                bolt.setBaseDamage(dmg);
                // Also record the damage on the bolt's persistent data for later lookup.
                bolt.getPersistentData().m_128350_(RatlanteanEvents.DMG, dmg);
                // Fans the bolts 8° apart around the look yaw: 5 shots give −16, −8, 0, 8, 16, and
                // 7 shots span −24 to 24.
                float yaw = player.m_146908_() + (i - (shots - 1) / 2f) * 8f;
                // Uses the player's pitch, speed 2.6 and inaccuracy 0.5.
                bolt.m_37251_(player, player.m_146909_(), yaw, 0f, 2.6f, 0.5f);
                level.m_7967_(bolt);
            }
            ((ServerLevel) level).m_8767_(ParticleTypes.f_123766_,
                    player.m_20185_() + look.f_82479_ * 1.5, player.m_20188_() - 0.3 + look.f_82480_,
                    player.m_20189_() + look.f_82481_ * 1.5, 3, 0.6, 0.1, 0.6, 0.0);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_,
                    SoundSource.PLAYERS, 1.0f, 0.7f);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11738_,
                    SoundSource.PLAYERS, 0.6f, 1.6f);
            // Volley cooldown is tier-scaled: green 50 ticks, other tiers 70 ticks.
            player.m_36335_().m_41524_(this, tier == ArmorTier.GREEN ? 50 : 70);
        }
        // Runs on both sides for any release held at least 10 ticks, outside the server-only
        // block.
        player.m_6674_(player.m_7655_());
    }

    @SuppressWarnings("unchecked")
    private static EntityType<LaserBeam> laserType() {
        // Looks up the rats laser_beam entity type by registry name for each bolt, with an
        // unchecked cast to the LaserBeam type.
        return (EntityType<LaserBeam>) ForgeRegistries.ENTITY_TYPES.getValue(
                new ResourceLocation("rats", "laser_beam"));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("item.galnono_ratlantean.reaper.tooltip")
                .m_130940_(tier == ArmorTier.GREEN ? ChatFormatting.GREEN : ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("item.galnono_ratlantean.reaper.ability").m_130940_(ChatFormatting.GRAY));
        // Only the gold tier shows the upgrade hint.
        if (tier == ArmorTier.GOLD) {
            tooltip.add(Component.m_237115_("item.galnono_ratlantean.armor.upgrade_hint")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    // While the constructor is still running tier is null, so fall back to the pending tier, then gold.
    @Override
    protected BlockEntityWithoutLevelRenderer getRenderer() {
        // Falls back to the pending tier while the constructor runs, else gold, so a renderer is
        // built even before tier is set.
        return (BlockEntityWithoutLevelRenderer) ClientHooks.reaperRenderer(tier != null ? tier : (PENDING.get() != null ? PENDING.get() : ArmorTier.GOLD));
    }
}
