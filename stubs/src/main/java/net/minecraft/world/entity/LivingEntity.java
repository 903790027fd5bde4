// Stand-in for Minecraft's LivingEntity: attributes, health, hurt/heal with Forge's events, effects, equipment, item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> worn = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private LivingEntity lastHurtByMob, lastHurtMob;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    public boolean swinging;
    public int f_20919_;
    public float f_20883_, f_20885_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        health = m_21233_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.m_22146_(a); }
    public double m_21133_(Attribute a) { AttributeInstance i = m_21051_(a); return i == null ? a.m_22082_() : i.m_22135_(); }

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Math.max(0, Math.min(m_21233_(), h)); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return health <= 0; }
    @Override public boolean m_6084_() { return !m_213877_() && health > 0; }
    @Nullable public LivingEntity m_21188_() { return lastHurtByMob; }
    @Nullable public LivingEntity m_21214_() { return lastHurtMob; }

    /**
     * Unlike Forge, which posts a heal event whose amount or cancellation decides the healing,
     * this stub adds the amount directly to health.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Health drops by the event's amount as it is; unlike Minecraft, this stub applies no
        // armor, effect or absorption reduction and no invulnerability time after a hit.
        m_21153_(health - event.getAmount());
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            attacker.lastHurtMob = this;
        }
        if (health <= 0) m_6667_(source);
        return true;
    }

    public void m_6667_(DamageSource source) {}

    protected void m_6153_() {
        if (++f_20919_ >= 20) m_146870_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        for (MobEffectInstance i : new ArrayList<>(effects.values()))
            if (!i.tick()) m_21195_(i.m_19544_());
        // When the count runs out this stub takes the release path, unlike Minecraft, which
        // finishes the use on the server through the item's finish method unless the item is used
        // on release.
        if (!useItem.m_41619_() && --useItemRemaining <= 0) m_5810_();
        if (m_21224_()) m_6153_();
    }

    public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    @Nullable public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
    public boolean m_7292_(MobEffectInstance i) { return m_147207_(i, null); }

    public boolean m_147207_(MobEffectInstance i, @Nullable Entity source) {
        MobEffectInstance old = effects.get(i.m_19544_());
        if (old != null) {
            if (i.m_19564_() < old.m_19564_() || i.m_19564_() == old.m_19564_() && i.m_19557_() <= old.m_19557_()) return false;
            old.m_19544_().m_6386_(this, attributes, old.m_19564_());
        }
        effects.put(i.m_19544_(), i);
        i.m_19544_().m_6385_(this, attributes, i.m_19564_());
        return true;
    }

    public boolean m_21195_(MobEffect e) {
        MobEffectInstance i = effects.remove(e);
        if (i != null) e.m_6386_(this, attributes, i.m_19564_());
        return i != null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }

    // Also moves the slot's attribute modifiers from the old item (as last equipped, even if since emptied) to the new one, as the host does on equipment change.
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        worn.getOrDefault(slot, ItemStack.f_41583_).m_41638_(slot).forEach((a, m) -> { AttributeInstance i = m_21051_(a); if (i != null) i.m_22120_(m.m_22209_()); });
        equipment.put(slot, stack);
        worn.put(slot, stack.m_41777_());
        stack.m_41638_(slot).forEach((a, m) -> { AttributeInstance i = m_21051_(a); if (i != null && i.m_22111_(m.m_22209_()) == null) i.m_22118_(m); });
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public void m_6672_(InteractionHand hand) {
        usedHand = hand;
        // Unlike Minecraft, this stub starts a use even for an empty stack or while another use is
        // running.
        useItem = m_21120_(hand);
        useItemRemaining = useItem.m_41720_().m_8105_(useItem);
    }

    public InteractionHand m_7655_() { return usedHand; }
    public boolean m_6117_() { return !useItem.m_41619_(); }

    // The host's part when the player lets go of the use key.
    public void m_5810_() {
        ItemStack s = useItem;
        useItem = ItemStack.f_41583_;
        if (!s.m_41619_()) s.m_41720_().m_5551_(s, m_9236_(), this, useItemRemaining);
    }

    /**
     * The hand is ignored; unlike Minecraft, no swinging arm or swing time is stored and nothing
     * is sent to clients.
     */
    public void m_6674_(InteractionHand hand) { swinging = true; }

    public boolean m_142582_(Entity other) {
        // Unlike Minecraft, no same-level check or 128-block distance limit comes before the ray
        // clip.
        return m_9236_().m_45547_(new ClipContext(m_146892_(), other.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).miss;
    }

    @Override
    public CompoundTag m_20240_(CompoundTag tag) {
        super.m_20240_(tag);
        tag.m_128350_("Health", health);
        CompoundTag eq = new CompoundTag();
        equipment.forEach((s, st) -> eq.m_128365_(s.name(), st.m_41739_(new CompoundTag())));
        tag.m_128365_("Equipment", eq);
        return tag;
    }

    @Override
    public void m_20258_(CompoundTag tag) {
        super.m_20258_(tag);
        CompoundTag eq = tag.m_128469_("Equipment");
        for (String k : eq.m_128431_()) m_8061_(EquipmentSlot.valueOf(k), ItemStack.m_41712_(eq.m_128469_(k)));
        m_21153_(tag.m_128457_("Health"));
    }
}
