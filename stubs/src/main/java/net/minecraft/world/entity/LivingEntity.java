// Stand-in for the host's net.minecraft.world.entity.LivingEntity: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

/**
 * A living thing: attributes from its type's registration, health (synched), hurt and death,
 * effects, equipment in both hands and four armour slots, swing, and line of sight.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH =
            SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final int SWING_DURATION = 6;
    private static final SoundEvent GENERIC_HURT = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.generic.hurt"));
    private static final SoundEvent GENERIC_DEATH = SoundEvent.m_262824_(new ResourceLocation("minecraft", "entity.generic.death"));

    /** yBodyRot */
    public float f_20883_;
    /** yHeadRot */
    public float f_20885_;
    /** swinging */
    public boolean f_20911_;
    /** swingTime */
    public int f_20913_;
    /** swingingArm */
    public InteractionHand f_20912_;

    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity lastHurtByMob;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = type.getAttributes();
        this.attributes = supplier == null ? new LinkedHashMap<>() : supplier.createInstances();
        m_21153_(m_21233_());
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_HEALTH, 1.0F);
    }

    // ---- attributes -----------------------------------------------------------------------

    /** getAttribute: null when the type was not given this attribute. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /**
     * getAttributeValue: 0 when the type lacks it. Slowness lowers movement speed by 15% a level
     * and weakness lowers attack damage by 4 a level.
     */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) {
            return 0.0;
        }
        double value = instance.m_22135_();
        if (attribute == Attributes.f_22279_) {
            MobEffectInstance slowness = m_21124_(MobEffects.f_19597_);
            if (slowness != null) {
                // Vanilla applies slowness and weakness as modifiers on the attribute instance, so
                // the instance value already includes them; this stub applies them only here, at
                // read time, so m_22135_ leaves them out.
                value *= Math.max(0.0, 1.0 - 0.15 * (slowness.m_19564_() + 1));
            }
        } else if (attribute == Attributes.f_22281_) {
            MobEffectInstance weakness = m_21124_(MobEffects.f_19613_);
            if (weakness != null) {
                value = Math.max(0.0, value - 4.0 * (weakness.m_19564_() + 1));
            }
        }
        return value;
    }

    public Collection<AttributeInstance> attributeInstances() {
        return Collections.unmodifiableCollection(attributes.values());
    }

    // ---- health, hurt, death --------------------------------------------------------------

    /** getHealth */
    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH);
    }

    /** setHealth: kept within 0 and the max health. */
    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH, Math.max(0.0F, Math.min(m_21233_(), health)));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && m_21223_() > 0.0F;
    }

    /**
     * hurt: on the server side, lowers health by the amount, remembers a living attacker, plays
     * the hurt sound, and dies at 0 health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().m_5776_() || isRemoved() || dead || m_21224_() || amount < 0.0F) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            m_6703_(attacker);
        }
        // No armour reduction and no invulnerability ticks, unlike vanilla, where a second hit
        // inside the invulnerable window deals only what exceeds the previous one.
        m_21153_(m_21223_() - amount);
        if (m_21224_()) {
            m_6667_(source);
        } else {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    /** kill */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().genericKill(), Float.MAX_VALUE);
    }

    /** die: posts LivingDeathEvent, plays the death sound and removes the entity. */
    public void m_6667_(DamageSource source) {
        if (dead || isRemoved()) {
            return;
        }
        dead = true;
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        m_5496_(m_5592_(), 1.0F, 1.0F);
        // The entity is removed at once, unlike vanilla, which keeps it for a 20-tick death
        // animation before removal.
        m_142687_(RemovalReason.KILLED);
    }

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) {
        return GENERIC_HURT;
    }

    /** getDeathSound */
    protected SoundEvent m_5592_() {
        return GENERIC_DEATH;
    }

    /** causeFallDamage: 1 per block fallen beyond 3. */
    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        // Jump boost is ignored here, unlike vanilla, which subtracts it from the fall distance
        // before working out damage.
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) {
            return false;
        }
        m_6469_(source, damage);
        return true;
    }

    /** setLastHurtByMob */
    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
    }

    // ---- effects --------------------------------------------------------------------------

    /** addEffect: replaces a weaker or shorter one of the same kind. */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        if (old != null && old.m_19564_() > effect.m_19564_()) {
            return false;
        }
        if (old != null && old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()) {
            return false;
        }
        activeEffects.put(effect.m_19544_(), effect);
        return true;
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    private void tickEffects() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            // Effects only count down here; vanilla also applies each effect's own tick, such as
            // poison damage or regeneration healing.
            if (!it.next().tickDown()) {
                it.remove();
            }
        }
    }

    // ---- equipment ------------------------------------------------------------------------

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        ItemStack stack = equipment.get(slot);
        return stack == null ? ItemStack.f_41583_ : stack;
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.OFF_HAND ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    // ---- swing, jump, rotation ------------------------------------------------------------

    /** swing: starts the arm swing, which lasts 6 ticks (f_20911_ while it runs). */
    public void m_6674_(InteractionHand hand) {
        if (!f_20911_ || f_20913_ >= SWING_DURATION / 2 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
        }
    }

    private void updateSwing() {
        if (f_20911_) {
            f_20913_++;
            if (f_20913_ >= SWING_DURATION) {
                f_20913_ = 0;
                f_20911_ = false;
            }
        } else {
            f_20913_ = 0;
        }
    }

    /** jumpFromGround: upward motion 0.42, and Forge's LivingJumpEvent. */
    public void m_6135_() {
        Vec3 motion = m_20184_();
        // A fixed 0.42 here, unlike vanilla, where jump power is scaled by the block's jump factor
        // and raised by jump boost.
        m_20334_(motion.f_82479_, 0.42, motion.f_82481_);
        f_19812_ = true;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        super.m_7678_(x, y, z, yaw, pitch);
        f_20883_ = yaw;
        f_20885_ = yaw;
    }

    /**
     * hasLineOfSight: no solid block on the straight line between the two eye positions
     * (sampled every 0.2 blocks, each block asked of the level once).
     */
    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) {
            return false;
        }
        Vec3 from = m_146892_();
        Vec3 to = other.m_146892_();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(length / 0.2));
        Set<List<Integer>> checked = new HashSet<>();
        // Points are sampled every 0.2 blocks, unlike vanilla's ray cast against block collision
        // shapes, so a line that clips a block's corner for less than one step can pass.
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            int bx = (int) Math.floor(from.f_82479_ + dx * t);
            int by = (int) Math.floor(from.f_82480_ + dy * t);
            int bz = (int) Math.floor(from.f_82481_ + dz * t);
            if (checked.add(List.of(bx, by, bz))) {
                double e = 1.0E-3;
                if (!m_9236_().m_45756_(this, new AABB(bx + e, by + e, bz + e, bx + 1 - e, by + 1 - e, bz + 1 - e))) {
                    return false;
                }
            }
        }
        return true;
    }

    // ---- ticking --------------------------------------------------------------------------

    @Override
    protected void tickBody() {
        super.tickBody();
        tickEffects();
        updateSwing();
        if (!m_9236_().m_5776_() && m_6084_()) {
            serverAiStep();
        }
    }

    /** The server-side thinking of a tick, before the motion is applied (Mob: goals). */
    protected void serverAiStep() {
    }

    // ---- save and load --------------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Health", m_21223_());
        CompoundTag attributeTag = new CompoundTag();
        for (AttributeInstance instance : attributeInstances()) {
            // Attributes are saved as one compound keyed by attribute name, unlike vanilla's list
            // of entries, so the tag layout differs from the real game's.
            attributeTag.m_128347_(instance.m_22099_().name(), instance.m_22115_());
        }
        tag.m_128365_("Attributes", attributeTag);
        CompoundTag effects = new CompoundTag();
        for (MobEffectInstance effect : activeEffects.values()) {
            CompoundTag one = new CompoundTag();
            one.m_128405_("Duration", effect.m_19557_());
            one.m_128405_("Amplifier", effect.m_19564_());
            one.m_128379_("Ambient", effect.ambient());
            one.m_128379_("ShowParticles", effect.visible());
            effects.m_128365_(effect.m_19544_().id(), one);
        }
        tag.m_128365_("ActiveEffects", effects);
        CompoundTag items = new CompoundTag();
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            if (!stack.m_41619_()) {
                items.m_128365_(slot.name(), stack.m_41739_(new CompoundTag()));
            }
        }
        tag.m_128365_("Equipment", items);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        CompoundTag attributeTag = tag.m_128469_("Attributes");
        for (AttributeInstance instance : attributeInstances()) {
            if (attributeTag.m_128441_(instance.m_22099_().name())) {
                instance.m_22100_(attributeTag.m_128459_(instance.m_22099_().name()));
            }
        }
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
        activeEffects.clear();
        CompoundTag effects = tag.m_128469_("ActiveEffects");
        for (String id : new ArrayList<>(effects.m_128431_())) {
            MobEffect effect = MobEffects.byId(id);
            if (effect != null) {
                CompoundTag one = effects.m_128469_(id);
                activeEffects.put(effect, new MobEffectInstance(effect, one.m_128451_("Duration"),
                        one.m_128451_("Amplifier"), one.m_128471_("Ambient"), one.m_128471_("ShowParticles")));
            }
        }
        CompoundTag items = tag.m_128469_("Equipment");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (items.m_128441_(slot.name())) {
                m_8061_(slot, ItemStack.m_41712_(items.m_128469_(slot.name())));
            }
        }
    }

    @Override
    public String toString() {
        return super.toString() + String.format(" health %.1f/%.1f", m_21223_(), m_21233_());
    }
}
