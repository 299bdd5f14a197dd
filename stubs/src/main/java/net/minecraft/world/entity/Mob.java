// Stand-in for the host's net.minecraft.world.entity.Mob: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A living thing with AI: goal and target selectors (filled by registerGoals from the
 * constructor and run each server tick), navigation, look control, a target, melee attacks,
 * player interaction and an ambient sound now and then.
 */
public abstract class Mob extends LivingEntity {
    private static final int AMBIENT_SOUND_INTERVAL = 80;

    /** goalSelector */
    public final GoalSelector f_21345_;
    /** targetSelector */
    public final GoalSelector f_21346_;
    /** xpReward */
    protected int f_21364_;

    private final PathNavigation navigation;
    private final LookControl lookControl;
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean noAi;
    private boolean persistenceRequired;
    private int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.navigation = new PathNavigation(this);
        this.lookControl = new LookControl(this);
        if (!level.m_5776_()) {
            m_8099_();
        }
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0);
    }

    /** registerGoals */
    protected void m_8099_() {
    }

    /** getNavigation */
    public PathNavigation m_21573_() {
        return navigation;
    }

    /** getLookControl */
    public LookControl m_21563_() {
        return lookControl;
    }

    /** getTarget */
    public LivingEntity m_5448_() {
        return target;
    }

    /** setTarget */
    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    /** setNoAi */
    public void m_21557_(boolean noAi) {
        this.noAi = noAi;
    }

    /** setPersistenceRequired */
    public void m_21530_() {
        this.persistenceRequired = true;
    }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    /** setZza (forward input): movement here comes from the navigation alone. */
    public void m_21564_(float value) {
    }

    /** setXxa (sideways input): movement here comes from the navigation alone. */
    public void m_21570_(float value) {
    }

    /** removeWhenFarAway */
    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    /** finalizeSpawn: nothing more to set up here; returns the group data given. */
    public SpawnGroupData m_6518_(Level level, Object difficulty, MobSpawnType reason,
                                  SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    /** doHurtTarget: deals the ATTACK_DAMAGE attribute as mob damage. */
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().mobAttack(this), damage);
        return hurt;
    }

    /** interact: a living mob answers through mobInteract. */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) {
            return InteractionResult.PASS;
        }
        return m_6071_(player, hand);
    }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** getAmbientSound */
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected void tickBody() {
        super.tickBody();
        if (!m_9236_().m_5776_() && m_6084_() && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -AMBIENT_SOUND_INTERVAL;
            m_5496_(m_7515_(), 1.0F, 1.0F);
        }
    }

    /** Targets, goals, navigation, then look control, unless the AI is off. */
    @Override
    protected void serverAiStep() {
        super.serverAiStep();
        if (noAi) {
            return;
        }
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        lookControl.tick();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        CompoundTag chances = new CompoundTag();
        dropChances.forEach((slot, chance) -> chances.m_128350_(slot.name(), chance));
        tag.m_128365_("DropChances", chances);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        noAi = tag.m_128471_("NoAI");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        CompoundTag chances = tag.m_128469_("DropChances");
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (chances.m_128441_(slot.name())) {
                dropChances.put(slot, chances.m_128457_(slot.name()));
            }
        }
    }
}
