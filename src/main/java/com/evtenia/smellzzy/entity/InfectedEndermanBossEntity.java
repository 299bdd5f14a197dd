/*
 * A boss monster that chases its current target on the server each tick, blinks close to it when
 * it is far away or after it takes damage, and infects it. Against players it runs a two-step
 * attack. Within 3 blocks it latches onto the player's head for 40 ticks; when the latch ends,
 * that player stays marked for 100 ticks, and getting within 8 blocks during that time infects
 * them with the parasite. Non-player targets are infected directly within 7 blocks. Its first
 * death raises the world infection phase by two, guarded by a saved flag.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.GlobalSound;
import com.evtenia.smellzzy.world.InfectionUtil;
import com.evtenia.smellzzy.world.PlayerParasiteInfection;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class InfectedEndermanBossEntity extends AbstractSmellzzyMonster {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenLoop("attack");
    private static final int LATCH_TICKS = 40;
    private static final int DUST_WINDOW_TICKS = 100;
    /**
     * Set when a latch starts, and used by both animation checks as a threshold. Only the longer
     * cooldowns set after an infection (120 or 80) exceed it, so the attack pose shows for the
     * first 60 or 20 ticks of those cooldowns.
     */
    private static final int ATTACK_COOLDOWN = 60;
    /**
     * Ranges are stored squared to compare against squared distances: 49 for melee, 9 for the
     * latch, 64 for the dust, and 144 for the blink chase.
     */
    private static final double MELEE_DISTANCE_SQR = 7.0D * 7.0D;
    private static final double LATCH_DISTANCE_SQR = 3.0D * 3.0D;
    private static final double DUST_DISTANCE_SQR = 8.0D * 8.0D;
    private static final double BLINK_CHASE_DISTANCE_SQR = 12.0D * 12.0D;

    private int infectCooldown;
    private int teleportCooldown;
    private int latchedTicks;
    /**
     * Holds the latched player's runtime entity id, which is looked up again each tick, with -1
     * meaning no latch. It is not written to the save tag.
     */
    private int latchedTargetId = -1;
    @Nullable
    private UUID armedDustTarget;
    private int dustWindowTicks;
    /**
     * Saved with the entity so the phase bump happens at most once, even if death handling runs
     * again after a reload.
     */
    private boolean phaseRewardGranted;

    public InfectedEndermanBossEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 120;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 350.0D)
                .m_22268_(Attributes.f_22281_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22277_, 48.0D)
                .m_22268_(Attributes.f_22278_, 0.85D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        // Players are picked first, then animals, then any pathfinding mob except the mod's own
        // monsters. This keeps the mod's monsters from targeting each other.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, PathfinderMob.class, 10, true, false,
                mob -> !(mob instanceof AbstractSmellzzyMonster)));
    }

    @Override
    public void m_8119_() {
        // Cooldowns count down before the latch check, so they keep running while latched. The
        // 60-tick cooldown set at latch start has about 20 ticks left when the 40-tick latch ends.
        super.m_8119_();
        if (this.infectCooldown > 0) {
            this.infectCooldown--;
        }
        if (this.teleportCooldown > 0) {
            this.teleportCooldown--;
        }
        if (this.dustWindowTicks > 0) {
            this.dustWindowTicks--;
            // When the window expires, the mark is cleared and the player has to be latched again
            // before the dust can infect them.
            if (this.dustWindowTicks <= 0) {
                this.armedDustTarget = null;
            }
        }

        // While latched, the chase, blink and infect logic is skipped entirely.
        if (this.latchedTicks > 0) {
            tickLatch();
            return;
        }

        if (!this.m_9236_().m_5776_()) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                this.m_21573_().m_5624_(target, 1.12D);
                // Blinks only when more than 12 blocks away and the teleport cooldown is over.
                // This shares the 80-tick cooldown with blinks triggered by damage.
                if (this.teleportCooldown <= 0 && this.m_20280_(target) > BLINK_CHASE_DISTANCE_SQR) {
                    teleportNear(target);
                }
                // Players go through the latch-then-dust sequence. Any other living target is
                // infected directly at melee range.
                if (target instanceof ServerPlayer player) {
                    tickPlayerAttack(player);
                } else if (this.infectCooldown <= 0 && this.m_20280_(target) <= MELEE_DISTANCE_SQR) {
                    infectLivingTarget(target);
                }
            }
        }
    }

    private void tickPlayerAttack(ServerPlayer player) {
        // A marked player can only be hit by the dust. The return stops a new latch during the
        // window. Example: the latch ends with about 20 ticks of cooldown left, and if the player
        // is then 6 blocks away (36 <= 64), they are infected once the cooldown reaches zero.
        if (this.armedDustTarget != null && this.armedDustTarget.equals(player.m_20148_())) {
            if (this.infectCooldown <= 0 && this.m_20280_(player) <= DUST_DISTANCE_SQR) {
                infectPlayer(player);
            }
            return;
        }
        if (this.infectCooldown <= 0 && this.m_20280_(player) <= LATCH_DISTANCE_SQR) {
            startLatch(player);
        }
    }

    private void startLatch(ServerPlayer player) {
        this.latchedTargetId = player.m_19879_();
        this.latchedTicks = LATCH_TICKS;
        this.infectCooldown = ATTACK_COOLDOWN;
        // Stopping navigation and zeroing velocity keeps the chase from pulling the boss away as
        // the latch begins.
        this.m_21573_().m_26573_();
        this.m_20256_(Vec3.f_82478_);
        this.f_19812_ = true;
    }

    private void tickLatch() {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // The player is looked up again by id each tick. If they are gone, dead, or not a server
        // player, endLatch(null) cancels without marking anyone.
        LivingEntity latched = this.m_9236_().m_6815_(this.latchedTargetId) instanceof LivingEntity living ? living : null;
        if (!(latched instanceof ServerPlayer player) || !player.m_6084_()) {
            endLatch(null);
            return;
        }
        // Ride on top of the latched player's head
        Vec3 headPos = player.m_20182_().m_82520_(0.0D, player.m_20206_() + 0.25D, 0.0D);
        this.m_6034_(headPos.f_82479_, headPos.f_82480_, headPos.f_82481_);
        // Copying the player's yaw into the body and head rotations makes the boss turn with the
        // player it is riding.
        this.m_146922_(player.m_146908_());
        this.f_20883_ = this.m_146908_();
        this.f_20885_ = this.m_146908_();
        serverLevel.m_8767_(ParticleTypes.f_123765_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 5, 0.15D, 0.15D, 0.15D, 0.01D);
        this.latchedTicks--;
        // After 40 server ticks, the latch ends with the player passed in, which marks them for
        // the dust window.
        if (this.latchedTicks <= 0) {
            endLatch(player);
        }
    }

    /**
     * Passing a player marks that player for 100 ticks. Passing null clears the mark and the
     * window.
     */
    private void endLatch(@Nullable ServerPlayer player) {
        this.latchedTicks = 0;
        this.latchedTargetId = -1;
        if (player != null) {
            this.armedDustTarget = player.m_20148_();
            this.dustWindowTicks = DUST_WINDOW_TICKS;
        } else {
            this.armedDustTarget = null;
            this.dustWindowTicks = 0;
        }
    }

    /**
     * Besides the particle burst, the infection, 6 damage, the swing and the sound, this clears
     * the dust mark. It also sets a 120-tick cooldown, which keeps the attack animation on for its
     * first 60 ticks.
     */
    private void infectPlayer(ServerPlayer player) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        serverLevel.m_8767_(ParticleTypes.f_123765_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 40, 0.45D, 0.85D, 0.45D, 0.08D);
        serverLevel.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 24, 0.35D, 0.7D, 0.35D, 0.02D);
        PlayerParasiteInfection.infect(player);
        player.m_6469_(player.m_269291_().m_269425_(), 6.0F);
        this.m_6674_(InteractionHand.MAIN_HAND);
        this.m_5496_(ModSounds.TRANSFORMING.get(), 1.1F, 0.75F);
        this.armedDustTarget = null;
        this.dustWindowTicks = 0;
        this.infectCooldown = 120;
    }

    private void infectLivingTarget(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        // When the target cannot be infected, no cooldown is set, so the same target is checked
        // again on the next tick.
        if (!InfectionUtil.canInfect(target)) {
            return;
        }
        serverLevel.m_8767_(ParticleTypes.f_123765_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.8D, target.m_20189_(), 28, 0.35D, 0.6D, 0.35D, 0.06D);
        serverLevel.m_8767_(ParticleTypes.f_123762_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.8D, target.m_20189_(), 20, 0.28D, 0.45D, 0.28D, 0.02D);
        InfectionUtil.infect(target, true);
        this.m_6674_(InteractionHand.MAIN_HAND);
        this.infectCooldown = 80;
    }

    private void teleportNear(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        for (int i = 0; i < 14; i++) {
            // Picks a random bearing and a distance of 3.5 to 9 blocks from the target.
            double angle = this.f_19796_.m_188500_() * Math.PI * 2.0D;
            double distance = 3.5D + this.f_19796_.m_188500_() * 5.5D;
            double x = target.m_20185_() + Math.cos(angle) * distance;
            double z = target.m_20189_() + Math.sin(angle) * distance;
            // The heightmap lookup ignores the target's height and returns the top motion-blocking
            // surface of that column, not counting leaves. A target in a cave can therefore have
            // the boss land on the surface above it.
            BlockPos ground = serverLevel.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(x, target.m_20186_(), z));
            this.m_6021_(x, ground.m_123342_(), z);
            this.teleportCooldown = 80;
            serverLevel.m_8767_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 28, 0.45D, 0.8D, 0.45D, 0.15D);
            this.m_5496_(SoundEvents.f_11852_, 1.0F, Mth.m_216267_(this.f_19796_, 0.7F, 0.95F));
            return;
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Any damage that lands triggers a blink toward a live target, at most once per 80-tick
        // teleport cooldown.
        if (hurt && !this.m_9236_().m_5776_() && this.teleportCooldown <= 0) {
            LivingEntity target = this.m_5448_();
            if (target != null && target.m_6084_()) {
                teleportNear(target);
            }
        }
        return hurt;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The reward runs before the normal death logic. The flag is set first so a second call
        // adds nothing. Every player in this level is told the new phase number in red bold, and
        // the phase sound plays for everyone.
        if (!this.m_9236_().m_5776_() && !this.phaseRewardGranted && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.phaseRewardGranted = true;
            SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
            data.setInfectionPhase(data.infectionPhase() + 2);
            serverLevel.m_6907_().forEach(player ->
                    player.m_213846_(Component.m_237113_("PHASE " + data.infectionPhase())
                            .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
            GlobalSound.playForAll(serverLevel, ModSounds.NEW_PHASE.get(), SoundSource.AMBIENT, 1.3F, 0.9F);
        }
        super.m_6667_(source);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("PhaseRewardGranted", this.phaseRewardGranted);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.phaseRewardGranted = tag.m_128471_("PhaseRewardGranted");
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses the same rule as animationStateName: attack while latched or early in a long
        // cooldown, otherwise walk or idle depending on movement. Switching blends over 4 ticks.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.latchedTicks > 0 || this.infectCooldown > ATTACK_COOLDOWN) {
                return state.setAndContinue(ATTACK);
            }
            return state.setAndContinue(state.isMoving() ? WALK : IDLE);
        }));
    }

    @Override
    public String modelName() {
        return "infected_enderman_boss";
    }

    @Override
    public String textureName() {
        return "infected_enderman";
    }

    @Override
    public String animationName() {
        return "infected_enderman_boss";
    }

    @Override
    public String animationStateName() {
        if (this.latchedTicks > 0 || this.infectCooldown > ATTACK_COOLDOWN) {
            return "attack";
        }
        // The 0.0008 threshold on the squared horizontal velocity works out to about 0.028 blocks
        // per tick.
        return this.m_20184_().m_165925_() > 0.0008D ? "walk" : "idle";
    }

    @Override
    public float visualScale() {
        return 1.12F;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.ENDERMAN_BOSS_AMBIENT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.ENDERMAN_BOSS_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.ENDERMAN_BOSS_DEATH.get();
    }
}
