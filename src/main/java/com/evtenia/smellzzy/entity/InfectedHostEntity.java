/*
 * Runs an infected animal or mob whose health, movement style, look, sounds and cure result all
 * come from its HostVariant. Each tick, floating variants either steer toward their current target
 * or drift and bob, and on the server a pending cure countdown advances. Using a CureSyringeItem
 * whose target equals variant.cureTarget() starts that countdown, and updatePendingCureInjection
 * keeps checking the same player until it runs out, consumes a cure, spawns the matching vanilla
 * entity and removes the host. Dying leaves a ParasiteEntity at the host's position.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureSyringeItem;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.CureInjectionUtil;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

/**
 * Every variant shares this class, and because variant is final the constructor's choice fixes the
 * host's behaviour for its whole lifetime.
 */
public class InfectedHostEntity extends AbstractSmellzzyMonster {
    /**
     * These four loop names must exist in the animation file named by animationName(), since the
     * controller in registerControllers switches between them.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation FLOAT = RawAnimation.begin().thenLoop("float");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenLoop("attack");

    protected final HostVariant variant;
    private int parasiteDropCooldown;
    /**
     * pendingCurePlayer being non-null is what marks a cure as running; pendingCureTicks counts
     * the calls of updatePendingCureInjection still needed.
     */
    private int pendingCureTicks;
    @Nullable
    private UUID pendingCurePlayer;

    public InfectedHostEntity(EntityType<? extends Monster> type, Level level, HostVariant variant) {
        super(type, level);
        this.variant = variant;
        this.f_21364_ = 5;
        // Floating variants pass true to m_20242_ here, and m_8119_ passes it again every tick so
        // it stays set.
        if (variant.floating()) {
            m_20242_(true);
        }
    }

    /**
     * The 20.0 given to f_22276_ is only a base value; onAddedToWorld replaces it per variant.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22281_, 3.2D)
            .m_22268_(Attributes.f_22279_, 0.27D)
            .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        // Runs only when m_5776_() is false and f_19797_ is still 0, so the per-variant value is
        // applied once, when the host first enters the world.
        if (!this.m_9236_().m_5776_() && this.f_19797_ == 0) {
            // This is a switch expression over the enum with no default, so a new HostVariant
            // constant without a case here fails to compile rather than getting a silent value;
            // for example HORSE yields 26.0 and ENDERMAN 36.0.
            double health = switch (this.variant) {
                case PIG, FLOATING_PIG, CHICKEN -> 10.0D;
                case COW, FLOATING_COW -> 10.0D;
                case HORSE -> 26.0D;
                case SHEEP, FLOATING_SHEEP -> 8.0D;
                case ZOMBIE -> 20.0D;
                case SKELETON -> 20.0D;
                case SPIDER -> 16.0D;
                case ENDERMAN -> 36.0D;
                case CREEPER, FLOATING_CREEPER -> 20.0D;
                case VILLAGER -> 20.0D;
            };
            // Writes both the f_22276_ attribute and m_21153_, so the host starts at the variant's
            // value. A reloaded host already holds that value and keeps its saved health.
            if (this.m_21051_(Attributes.f_22276_) != null && this.m_21051_(Attributes.f_22276_).m_22115_() != health) {
                this.m_21051_(Attributes.f_22276_).m_22100_(health);
                this.m_21153_((float)health);
            }
        }
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.05D, true));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // The three target goals are ranked by the integers passed: players first, then animals,
        // then other mobs.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, true));
        // The predicate keeps any AbstractSmellzzyMonster out of this goal, so hosts do not target
        // other monsters that share that base class.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
            mob -> !(mob instanceof AbstractSmellzzyMonster)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.variant.floating()) {
            this.m_20242_(true);
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                // The aim point sits 0.75 above the target's position; for a target at (0, 64, 0)
                // and a host at (3, 65, 4), toward is (-3, -0.25, -4).
                Vec3 toward = target.m_20182_().m_82520_(0.0D, 0.75D, 0.0D).m_82546_(this.m_20182_());
                // While m_82556_ of toward is 1.0 or less, this branch leaves the motion alone, so
                // a host that is close enough keeps its motion instead of being pushed further in.
                if (toward.m_82556_() > 1.0D) {
                    Vec3 motion = toward.m_82541_().m_82490_(0.038D);
                    // The current motion is passed through m_82490_(0.74) before the 0.038 step
                    // toward the target is added, so the pull builds over several ticks rather
                    // than jumping.
                    this.m_20256_(this.m_20184_().m_82490_(0.74D).m_82549_(motion));
                    this.faceMotion(toward);
                    this.f_19812_ = true;
                }
            } else {
                // With no live target, the horizontal components are multiplied by 0.82 and the
                // vertical one is replaced by a sine wave between -0.018 and 0.018. The argument
                // grows by 0.08 per unit of f_19797_, so one cycle spans about 78.5 units, and
                // adding m_19879_() shifts the phase so that different hosts do not bob in step.
                this.m_20334_(this.m_20184_().f_82479_ * 0.82D, Math.sin((this.f_19797_ + this.m_19879_()) * 0.08D) * 0.018D,
                    this.m_20184_().f_82481_ * 0.82D);
            }
        }
        if (this.parasiteDropCooldown > 0) {
            this.parasiteDropCooldown--;
        }
        // The cure countdown only advances when m_5776_() is false; updatePendingCureInjection
        // also returns early unless the level is a ServerLevel.
        if (!this.m_9236_().m_5776_()) {
            this.updatePendingCureInjection();
        }
    }

    private void faceMotion(Vec3 direction) {
        // A near-zero horizontal direction gives no usable angle, so the rotation is left as it
        // was.
        if (direction.m_165925_() <= 0.0001D) {
            return;
        }
        // 57.295776 is 180/π, which turns the angle from radians into degrees before the 90-degree
        // offset is subtracted.
        float yaw = (float)(Mth.m_14136_(direction.f_82481_, direction.f_82479_) * 57.295776F) - 90.0F;
        // The same yaw goes to m_146922_, f_20883_ and f_20885_ so that all three rotation values
        // agree.
        this.m_146922_(yaw);
        this.f_20883_ = yaw;
        this.f_20885_ = yaw;
    }

    @Override
    public boolean m_7327_(Entity target) {
        return super.m_7327_(target);
    }

    @Override
    public void m_6667_(DamageSource source) {
        if (!this.m_9236_().m_5776_()) {
            // The parasite is placed with a random yaw before super.m_6667_ runs; if m_20615_
            // returns null, nothing spawns and death proceeds normally.
            ParasiteEntity parasite = ModEntities.PARASITE.get().m_20615_(this.m_9236_());
            if (parasite != null) {
                parasite.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.f_19796_.m_188501_() * 360.0F, 0.0F);
                this.m_9236_().m_7967_(parasite);
            }
        }
        super.m_6667_(source);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // A syringe made for a different CureTarget fails this check, and the interaction falls
        // through to super.
        if (stack.m_41720_() instanceof CureSyringeItem syringe && syringe.target() == this.variant.cureTarget()) {
            this.beginCureInjection(player);
            // The interaction is claimed on both sides, even though beginCureInjection does
            // nothing when m_5776_() is true.
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    private void beginCureInjection(Player player) {
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // A second matching interaction replaces the UUID and restarts the count, so the most
        // recent player takes over the attempt.
        this.pendingCurePlayer = player.m_20148_();
        // HOLD_TICKS is 60 calls of updatePendingCureInjection, which the message calls 3 seconds.
        this.pendingCureTicks = CureInjectionUtil.HOLD_TICKS;
        player.m_5661_(Component.m_237113_("Hold steady for 3 seconds to cure the host."), true);
    }

    private void updatePendingCureInjection() {
        if (this.pendingCurePlayer == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Player player = serverLevel.m_46003_(this.pendingCurePlayer);
        // The attempt is cancelled silently if the player is missing from this level, fails
        // m_6084_, has an m_20280_ above 36.0, or fails m_142582_.
        if (player == null || !player.m_6084_() || this.m_20280_(player) > 36.0D || !this.m_142582_(player)) {
            this.cancelCureInjection();
            return;
        }
        // The kit is checked again on every call, so losing the cure partway through cancels the
        // countdown.
        if (!CureInjectionUtil.hasCure(player, this.variant.cureTarget())) {
            this.cancelCureInjection();
            return;
        }
        // showProgress runs before the decrement; with HOLD_TICKS at 60 it is shown 60 down to 1,
        // and the 60th call brings the count to 0 and finishes the cure.
        CureInjectionUtil.showProgress(player, "Injecting Host", this.pendingCureTicks);
        this.pendingCureTicks--;
        if (this.pendingCureTicks <= 0) {
            // The player is cleared before consumeCure, so a failed consume ends the attempt; the
            // host stays and the player must interact again.
            this.pendingCurePlayer = null;
            if (!CureInjectionUtil.consumeCure(player, this.variant.cureTarget())) {
                player.m_5661_(Component.m_237113_("The syringe slipped from your kit."), true);
                return;
            }
            // The sound plays and the cured entity is spawned from this host's position and
            // rotation before m_146870_ is called on the host.
            this.m_5496_(ModSounds.HEALING.get(), 1.0F, 1.0F);
            this.spawnCuredHost();
            this.m_146870_();
        }
    }

    private void cancelCureInjection() {
        // Clearing pendingCurePlayer is what stops further updates; zeroing the ticks keeps a
        // stale count from carrying over.
        this.pendingCurePlayer = null;
        this.pendingCureTicks = 0;
    }

    protected void spawnCuredHost() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // Floating variants map to the same vanilla type as their ground form. As with the health
        // switch, the missing default makes this switch exhaustive.
        EntityType<?> vanillaType = switch (this.variant) {
            case PIG, FLOATING_PIG -> EntityType.f_20510_;
            case CHICKEN -> EntityType.f_20555_;
            case COW, FLOATING_COW -> EntityType.f_20557_;
            case HORSE -> EntityType.f_20457_;
            case SHEEP, FLOATING_SHEEP -> EntityType.f_20520_;
            case ZOMBIE -> EntityType.f_20501_;
            case SKELETON -> EntityType.f_20524_;
            case SPIDER -> EntityType.f_20479_;
            case ENDERMAN -> EntityType.f_20566_;
            case CREEPER, FLOATING_CREEPER -> EntityType.f_20558_;
            case VILLAGER -> EntityType.f_20492_;
        };
        Entity entity = vanillaType.m_20615_(serverLevel);
        if (entity != null) {
            entity.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
            serverLevel.m_7967_(entity);
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checks run in priority order with a transition length of 5: the attack pose wins over
        // everything, then floating, then walking or idle.
        controllers.add(new AnimationController<>(this, "main", 5, state -> {
            if (this.f_20911_) {
                return state.setAndContinue(ATTACK);
            }
            if (this.variant.floating()) {
                return state.setAndContinue(FLOAT);
            }
            return state.setAndContinue(state.isMoving() ? WALK : IDLE);
        }));
    }

    @Override
    public String modelName() {
        return this.variant.model();
    }

    @Override
    public String textureName() {
        return this.variant.texture();
    }

    @Override
    public String animationName() {
        return this.variant.animation();
    }

    @Override
    public String animationStateName() {
        // Uses the same priority order as the controller, but movement is judged by m_165925_ of
        // the motion exceeding 0.0008 rather than by state.isMoving().
        return this.f_20911_ ? "attack" : this.variant.floating() ? "float" : this.m_20184_().m_165925_() > 0.0008D ? "walk" : "idle";
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        // Floating variants get their own ambient sound, while the hurt and death sounds are
        // shared by all variants.
        return this.variant.floating() ? ModSounds.FLOATING_INFECTED_AMBIENT.get() : ModSounds.INFECTED_AMBIENT.get();
    }

    @Override
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.INFECTED_HURT.get();
    }

    @Override
    @Nullable
    protected SoundEvent m_5592_() {
        return ModSounds.INFECTED_DEATH.get();
    }

}
