/*
 * A hostile mob that stalks and chases targets, breaks nearby light sources and blocks, releases
 * parasites, and can be cured over five injections. Each server-side update runs a fixed chain of
 * update methods in which the horror state set first decides the crawl state, the movement, the
 * chase sounds and the jumps that follow. Three values live in synced entity data: the infection
 * phase, the injection count and the AI state. The phase and the injection count are also pulled
 * from SmellzzyWorldData, so every dweller follows the world's progress. A cure needs a player to
 * interact with a syringe and then stay close for a countdown before injectCure runs.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureSyringeItem;
import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.CureInjectionUtil;
import com.evtenia.smellzzy.world.GlobalSound;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class SmellzzyDwellerEntity extends AbstractSmellzzyMonster {
    /**
     * Gates for the cure: the first dose needs parasite phase 3, each later dose needs one more,
     * capped at 7, and five doses finish the cure.
     */
    private static final int FIRST_CURE_PHASE = 3;
    private static final int MAX_CURE_PHASE = 7;
    private static final int REQUIRED_CURE_INJECTIONS = 5;

    /**
     * The three synced values are registered in m_8097_ with defaults of phase 1, zero injections
     * and IDLE.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(SmellzzyDwellerEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> CURE_INJECTIONS = SynchedEntityData.m_135353_(SmellzzyDwellerEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> STATE = SynchedEntityData.m_135353_(SmellzzyDwellerEntity.class, EntityDataSerializers.f_135028_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("run");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenLoop("attack");
    private static final RawAnimation CRAWL = RawAnimation.begin().thenLoop("crawling");
    private static final RawAnimation JUMP = RawAnimation.begin().thenLoop("jump");
    private static final RawAnimation PARASITE_DROP = RawAnimation.begin().thenPlay("parasitedrop").thenLoop("idle");

    /**
     * Counts consecutive updates without line of sight to the target; past 100 the target is
     * dropped.
     */
    private int noSightTicks;
    /**
     * Counts updates spent staring at a player; it resets only when there is no target, so a long
     * stalk leads to a chase.
     */
    private int stareTicks;
    private int parasiteCooldown;
    private int torchCooldown;
    private int breakCooldown;
    private int chaseSoundCooldown;
    private int chaseScreamCooldown;
    private int jumpCooldown;
    private int crawlTicks;
    private int despawnTicks;
    private int pendingCureTicks;
    /**
     * The first world sync runs on the eleventh update, because the check post-decrements from 10.
     */
    private int worldProgressSyncDelay = 10;
    /**
     * Set when a parasite spawns and cleared by the animation controller once it has picked the
     * drop animation.
     */
    private boolean droppingParasite;
    /**
     * Only a dweller flagged as a night-cycle spawn, and not yet a second appearance, can schedule
     * a follow-up when it despawns.
     */
    private boolean nightCycleSpawn;
    private boolean secondNightAppearance;
    private boolean chaseIntroPlayed;
    /**
     * Player whose injection is counting down; it is cleared on cancel and just before injectCure
     * runs.
     */
    @Nullable
    private UUID pendingCurePlayer;

    public SmellzzyDwellerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 25;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 1000.0D)
                .m_22268_(Attributes.f_22281_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22278_, 0.65D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 1);
        this.f_19804_.m_135372_(CURE_INJECTIONS, 0);
        this.f_19804_.m_135372_(STATE, AiState.IDLE.ordinal());
    }

    @Override
    protected void m_8099_() {
        // The avoidance goal at priority 1 runs ahead of the melee goal at 2 and clears the
        // target, so a held syringe nearby breaks off an attack.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new CureAvoidanceGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.35D, true));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Animal.class, true));
        // This target goal passes over AbstractSmellzzyMonster instances, so dwellers do not hunt
        // their own kind.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, PathfinderMob.class, 10, true, false,
                target -> !(target instanceof AbstractSmellzzyMonster)));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Every step below changes world or synced state and runs only when m_5776_ is false.
        if (this.m_9236_().m_5776_()) {
            return;
        }
        syncWorldProgressOnce();
        despawnTicks++;
        // The order matters: updateHorrorState sets the state, updateCrawlingState may override it
        // with CRAWLING, and hunting, sounds and jumps then read the result.
        updateDespawnRules();
        updateHorrorState();
        updateParasiteDrop();
        updateTorchBreaking();
        updateBlockBreaking();
        updateCrawlingState();
        updatePendingCureInjection();
        updateHuntMovement();
        updateChaseSounds();
        smartJumpTowardTarget();
    }

    private void syncWorldProgressOnce() {
        // After the first sync the delay is reset to 40, so with 10 at the start, syncs happen on
        // update 11, then 52, 93 and so on.
        if (worldProgressSyncDelay-- > 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        worldProgressSyncDelay = 40;
        SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
        int worldCureProgress = worldCureProgress(data);
        // Takes the larger of the world and local counts, so a sync never lowers the injections
        // this dweller already has.
        this.f_19804_.m_135381_(CURE_INJECTIONS, Math.max(worldCureProgress, getCureInjections()));
        // The world's infection phase is clamped to 1..7 before it is compared, so a phase out of
        // range in the data cannot be applied.
        int phase = Math.max(1, Math.min(MAX_CURE_PHASE, data.infectionPhase()));
        if (getPhase() != phase) {
            setPhase(phase);
        }
    }

    private void updateDespawnRules() {
        // After 1200 updates (20 × 60) the dweller removes itself, first asking for a follow-up
        // appearance when its flags allow one.
        if (despawnTicks > 20 * 60) {
            scheduleSecondAppearanceIfNeeded();
            this.m_146870_();
        }
    }

    private void scheduleSecondAppearanceIfNeeded() {
        if (!nightCycleSpawn || secondNightAppearance || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
        // Dividing m_46468_ by 24000 gives a day index to compare with the day the second dweller
        // last spawned.
        long currentDay = serverLevel.m_46468_() / 24000L;
        scheduleFollowupAppearance(data, currentDay);
    }

    protected void scheduleFollowupAppearance(SmellzzyWorldData data, long currentDay) {
        // Schedules once: skipped if the second dweller already came today, a tick is already
        // pending (above 0) or the cure is done; with worldTicks 50000 the pending tick becomes
        // 54000.
        if (data.secondNightDwellerSpawnDay() != currentDay && data.pendingSecondDwellerTick() <= 0L && !data.smellzzyCured()) {
            data.setPendingSecondDwellerTick(data.worldTicks() + 4000L);
        }
    }

    private void updateHorrorState() {
        LivingEntity target = this.m_5448_();
        // RETREATING is held while CureAvoidanceGoal runs; its m_8041_ hands the state back.
        if (getAiState() == AiState.RETREATING) {
            return;
        }
        if (target == null) {
            setAiState(AiState.IDLE);
            stareTicks = 0;
            return;
        }
        // Without sight the state is left as it was until 100 updates pass, and then the target is
        // cleared and the dweller searches.
        if (!this.m_142582_(target)) {
            noSightTicks++;
            if (noSightTicks > 100) {
                this.m_6710_(null);
                setAiState(AiState.SEARCHING);
            }
            return;
        }
        noSightTicks = 0;
        double distance = this.m_20280_(target);
        // Squared distances are compared, so a player between 6 and 40 blocks away is stared at
        // for up to 100 updates before the normal chase logic takes over.
        if (target instanceof Player player && distance > 6.0D * 6.0D && distance < 40.0D * 40.0D && stareTicks < 100) {
            stareTicks++;
            this.m_21563_().m_24960_(player, 30.0F, 30.0F);
            // A player for whom m_20142_ is true makes the dweller chase at once; otherwise it
            // stalks and holds still.
            setAiState(player.m_20142_() ? AiState.CHASING : AiState.STALKING);
            if (getAiState() != AiState.STALKING) {
                return;
            }
            this.stopMovement();
            return;
        }
        // Closer than 6 blocks counts as attacking and anything else as chasing; both are reset
        // each update while the target is visible.
        if (distance < 6.0D * 6.0D) {
            setAiState(AiState.ATTACKING);
        } else {
            setAiState(AiState.CHASING);
        }
    }

    private void updateHuntMovement() {
        LivingEntity target = this.m_5448_();
        // A retreating dweller follows the flee path of CureAvoidanceGoal, not its target.
        if (target == null || !target.m_6084_() || getAiState() == AiState.RETREATING) {
            return;
        }
        double distance = this.m_20280_(target);
        // Stalking keeps the dweller in place and facing the target until the stare count runs
        // out.
        if (getAiState() == AiState.STALKING && stareTicks < 100) {
            this.m_21563_().m_24960_(target, 40.0F, 40.0F);
            stopMovement();
            return;
        }
        // CRAWLING slows the pursuit to 0.95 and ATTACKING speeds it to 1.42, while every other
        // state, CHASING among them, uses 1.25.
        double speed = switch (getAiState()) {
            case ATTACKING -> 1.42D;
            case CRAWLING -> 0.95D;
            default -> 1.25D;
        };
        if (distance > 6.0D) {
            this.m_21573_().m_5624_(target, speed);
        }
        // When f_19797_ is a multiple of 20, the target is more than 8 blocks away (squared 64)
        // and m_26572_ is false, the dweller gets a horizontal shove of 1.6 toward the target on
        // top of its velocity.
        if (this.f_19797_ % 20 == 0 && distance > 8.0D * 8.0D && !this.m_21573_().m_26572_()) {
            Vec3 boost = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(1.6D);
            this.m_20256_(this.m_20184_().m_82520_(boost.f_82479_, 0.0D, boost.f_82481_));
            this.f_19812_ = true;
        }
        this.m_21563_().m_24960_(target, 40.0F, 40.0F);
    }

    private void updateParasiteDrop() {
        if (parasiteCooldown > 0) {
            parasiteCooldown--;
            return;
        }
        LivingEntity target = this.m_5448_();
        // Parasites are only released while a target is within 30 blocks, checked as a squared
        // distance.
        if (target == null || this.m_20280_(target) > 30.0D * 30.0D) {
            return;
        }
        int nearby = this.m_9236_().m_45976_(ParasiteEntity.class, this.m_20191_().m_82400_(24.0D)).size();
        // With three or more parasites within 24 blocks it waits 120 updates before it checks
        // again, not the full 300.
        if (nearby >= 3) {
            parasiteCooldown = 120;
            return;
        }
        ParasiteEntity parasite = ModEntities.PARASITE.get().m_20615_(this.m_9236_());
        if (parasite != null) {
            // The parasite appears 1.5 blocks from the dweller in a random horizontal direction,
            // facing a random way.
            Vec3 offset = new Vec3(f_19796_.m_188500_() - 0.5D, 0.0D, f_19796_.m_188500_() - 0.5D).m_82541_().m_82490_(1.5D);
            parasite.m_7678_(this.m_20185_() + offset.f_82479_, this.m_20186_(), this.m_20189_() + offset.f_82481_, f_19796_.m_188501_() * 360.0F, 0.0F);
            this.m_9236_().m_7967_(parasite);
            droppingParasite = true;
        }
        // The 300-update cooldown is applied even when m_20615_ returns null, so a failed spawn
        // still waits the full delay.
        parasiteCooldown = 300;
    }

    private void updateTorchBreaking() {
        // Once the cooldown is spent, each update has an 18% chance to go ahead; a failed roll
        // keeps trying on later updates.
        if (torchCooldown-- > 0 || f_19796_.m_188501_() > 0.18F) {
            return;
        }
        // A higher phase breaks lights more often: phase 1 gives 118 plus 0 to 59 updates, and
        // phase 7 gives 46 plus 0 to 59.
        torchCooldown = Math.max(35, 130 - getPhase() * 12) + f_19796_.m_188503_(60);
        // Scans a box from 4 blocks out, 2 below and 3 above, and breaks only the first light
        // source the iteration finds.
        BlockPos.m_121990_(this.m_20183_().m_7918_(-4, -2, -4), this.m_20183_().m_7918_(4, 3, 4))
                .filter(pos -> isLightSource(this.m_9236_().m_8055_(pos).m_60734_()))
                .findFirst()
                .ifPresent(pos -> this.m_9236_().m_46953_(pos, false, this));
    }

    private void updateBlockBreaking() {
        if (breakCooldown-- > 0 || this.m_5448_() == null) {
            return;
        }
        // Phase 1 waits 50 updates between attempts and phase 7 waits 20.
        breakCooldown = Math.max(12, 55 - getPhase() * 5);
        Vec3 look = this.m_20154_();
        // The block checked is 1.3 blocks ahead along the horizontal look direction, half a block
        // above the feet.
        BlockPos pos = BlockPos.m_274561_(this.m_20185_() + look.f_82479_ * 1.3D, this.m_20186_() + 0.5D, this.m_20189_() + look.f_82481_ * 1.3D);
        if (canBreak(this.m_9236_().m_8055_(pos).m_60734_())) {
            this.m_9236_().m_46953_(pos, true, this);
        }
    }

    private void updateChaseSounds() {
        // Leaving the chase and attack states resets the sound cooldown; the intro flag is kept,
        // so the intro plays only once per dweller, and it is saved to NBT.
        if (getAiState() != AiState.CHASING && getAiState() != AiState.ATTACKING) {
            chaseSoundCooldown = 0;
            return;
        }
        if (!chaseIntroPlayed) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                GlobalSound.playForAll(serverLevel, chaseIntroSound(secondNightAppearance), SoundSource.AMBIENT, 0.9F, 1.0F);
            }
            chaseIntroPlayed = true;
        }
        if (chaseScreamCooldown > 0) {
            chaseScreamCooldown--;
            return;
        }
        // After each 200-update cooldown, each update has a 1% chance of a global scream.
        if (f_19796_.m_188501_() < 0.01F) {
            if (this.m_9236_() instanceof ServerLevel serverLevel) {
                GlobalSound.playForAll(serverLevel, randomChaseScream(f_19796_), SoundSource.AMBIENT, 1.0F, 1.0F);
            }
            chaseScreamCooldown = 200;
        }
    }

    private void updateCrawlingState() {
        // The value is set fresh each update to 50 or 0, so crawling ends as soon as the headroom
        // is clear; a retreating dweller never switches to crawling.
        crawlTicks = isInOneBlockSpace() && getAiState() != AiState.RETREATING ? 50 : 0;
        // ATTACKING wins over CRAWLING, so a dweller in a low space stays in its attack state and
        // moves at attack speed.
        if (crawlTicks > 0 && getAiState() != AiState.ATTACKING) {
            setAiState(AiState.CRAWLING);
        }
    }

    // True when the space at head height above the feet is blocked.
    private boolean isInOneBlockSpace() {
        var base = this.m_20191_().m_82377_(-0.18D, 0.0D, -0.18D);
        var space = new AABB(base.f_82288_, this.m_20186_() + 1.0D, base.f_82290_, base.f_82291_, this.m_20186_() + 1.85D, base.f_82293_);
        return !this.m_9236_().m_45756_(this, space);
    }

    private void smartJumpTowardTarget() {
        LivingEntity target = this.m_5448_();
        if (jumpCooldown > 0) {
            jumpCooldown--;
        }
        // The cooldown ticks down even without a target; a jump also needs the dweller on the
        // ground (m_20096_) and a target within 16 blocks.
        if (target == null || jumpCooldown > 0 || !this.m_20096_() || this.m_20280_(target) > 16.0D * 16.0D) {
            return;
        }
        if (getAiState() == AiState.STALKING || getAiState() == AiState.CRAWLING || getAiState() == AiState.RETREATING) {
            return;
        }

        double verticalGap = target.m_20186_() - this.m_20186_();
        // The target counts as still when m_165925_ of its motion is below 0.0025, and a stuck
        // jump is skipped in that case.
        boolean targetStandingStill = target.m_20184_().m_165925_() < 0.0025D;
        boolean heightGap = verticalGap > 1.15D;
        // Jumps only to climb a rise of more than 1.15 blocks or to get free while f_19862_ is set
        // and the dweller is still moving against an obstacle.
        boolean blockedOrStuck = this.f_19862_ && this.m_20184_().m_165925_() > 0.012D && !targetStandingStill;
        if (!heightGap && !blockedOrStuck) {
            return;
        }

        // The gap is clamped to 0..5: a 2-block rise gives 0.45 + 0.36 = 0.81, a 5-block or higher
        // rise gives 1.35, and a stuck jump with no rise gives 0.45.
        double jumpHeight = Math.min(1.45D, 0.45D + Math.max(0.0D, Math.min(5.0D, verticalGap)) * 0.18D);
        Vec3 toward = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.35D);
        this.m_20256_(this.m_20184_().m_82520_(toward.f_82479_, jumpHeight, toward.f_82481_));
        jumpCooldown = 45;
        this.f_19812_ = true;
    }

    private boolean isLightSource(Block block) {
        // Matches only these six block constants, by identity.
        return block == Blocks.f_50081_
                || block == Blocks.f_50139_
                || block == Blocks.f_50082_
                || block == Blocks.f_50140_
                || block == Blocks.f_50681_
                || block == Blocks.f_50682_;
    }

    private boolean canBreak(Block block) {
        int phase = getPhase();
        // Doors and three other block constants can be broken at any phase; the tagged blocks and
        // four more constants are added from phase 4.
        if (block instanceof DoorBlock) {
            return true;
        }
        if (block == Blocks.f_50493_ || block == Blocks.f_50440_ || block == Blocks.f_49994_) {
            return true;
        }
        return phase >= 4 && (block.m_49966_().m_204336_(BlockTags.f_13106_)
                || block.m_49966_().m_204336_(BlockTags.f_13035_)
                || block.m_49966_().m_204336_(BlockTags.f_13090_)
                || block == Blocks.f_50069_
                || block == Blocks.f_50652_
                || block == Blocks.f_50122_
                || block == Blocks.f_50228_);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Either a CureSyringeItem aimed at this dweller's cure target or the filled syringe
        // starts the countdown; the item is checked again during the hold through
        // CureInjectionUtil.hasCure.
        if (stack.m_41720_() instanceof CureSyringeItem cureSyringe && cureSyringe.target() == cureTarget()) {
            beginCureInjection(player, hand);
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        if (stack.m_150930_(ModItems.FILLED_SYRINGE.get())) {
            beginCureInjection(player, hand);
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    private void beginCureInjection(Player player, InteractionHand hand) {
        if (this.m_9236_().m_5776_()) {
            return;
        }
        pendingCurePlayer = player.m_20148_();
        // HOLD_TICKS, 60 ticks, matches the "3 seconds" in the message at 20 ticks per second.
        // Using the syringe again restarts the count from 60.
        pendingCureTicks = CureInjectionUtil.HOLD_TICKS;
        player.m_213846_(Component.m_237113_("Hold steady for 3 seconds to inject " + cureDisplayName() + "."));
    }

    private void updatePendingCureInjection() {
        if (pendingCurePlayer == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Player player = serverLevel.m_46003_(pendingCurePlayer);
        // The hold breaks if the player leaves the level, fails m_6084_, moves beyond 5 blocks
        // (squared 25) or drops out of sight.
        if (player == null || !player.m_6084_() || this.m_20280_(player) > 5.0D * 5.0D || !this.m_142582_(player)) {
            cancelCureInjection();
            return;
        }
        if (!CureInjectionUtil.hasCure(player, cureTarget())) {
            cancelCureInjection();
            return;
        }

        // Progress is shown before the decrement, so a 60-update hold shows 60 down to 1 and
        // injects on the 60th update.
        CureInjectionUtil.showProgress(player, "Injecting Smellzzy", pendingCureTicks);
        pendingCureTicks--;
        if (pendingCureTicks <= 0) {
            pendingCurePlayer = null;
            injectCure(player);
        }
    }

    private void cancelCureInjection() {
        pendingCurePlayer = null;
        pendingCureTicks = 0;
    }

    private void injectCure(Player player) {
        if (this.m_9236_().m_5776_()) {
            return;
        }
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
        int currentPhase = data.infectionPhase();
        int requiredPhase = requiredParasitePhaseForNextInjection();
        // The phase check runs before consumeCure, so a rejected attempt keeps the syringe; for
        // example 2 injections require phase 5, and world phase 4 is refused.
        if (currentPhase < requiredPhase) {
            player.m_213846_(Component.m_237113_(cureDisplayName() + " rejects the cure. Raise parasite PHASE to "
                    + requiredPhase + " before the next injection. Current parasite PHASE: " + currentPhase + "."));
            return;
        }
        if (!CureInjectionUtil.consumeCure(player, cureTarget())) {
            player.m_213846_(Component.m_237113_("The syringe slipped from your kit."));
            return;
        }

        // Capped at 5, so the count cannot go past the finishing dose; the healing sound pitch
        // rises by 0.04 per dose, from 1.04 to 1.20.
        int injections = Math.min(REQUIRED_CURE_INJECTIONS, getCureInjections() + 1);
        this.f_19804_.m_135381_(CURE_INJECTIONS, injections);
        data.setLastCurePhase(currentPhase);
        setWorldCureProgress(data, injections);
        GlobalSound.playForAll(serverLevel, ModSounds.HEALING.get(), SoundSource.AMBIENT, 1.4F, 1.0F + injections * 0.04F);
        if (injections >= REQUIRED_CURE_INJECTIONS) {
            // On the fifth dose a healed entity is spawned at this position and rotation, owned by
            // the injecting player, and then the dweller removes itself.
            HealedSmellzzyEntity healed = createHealedEntity();
            if (healed != null) {
                healed.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
                healed.setOwner(player.m_20148_());
                healed.m_6518_(serverLevel, serverLevel.m_6436_(this.m_20183_()), MobSpawnType.CONVERSION, null, null);
                serverLevel.m_7967_(healed);
                markCured(data);
            }
            player.m_213846_(Component.m_237113_(cureDisplayName() + " accepted the final cure dose."));
            this.m_146870_();
            return;
        }
        // The "/5" in the message matches REQUIRED_CURE_INJECTIONS; the phase shown comes from the
        // count that was just raised.
        player.m_213846_(Component.m_237113_("Cure injection " + injections + "/5 applied. Next dose unlocks at parasite PHASE "
                + requiredParasitePhaseForNextInjection() + "."));
    }

    /**
     * These protected hooks supply the cure target, name, world progress, healed entity, cured
     * flag and sounds, so a subclass can reuse the whole cure and chase flow with other values.
     */
    protected CureTarget cureTarget() {
        return CureTarget.SMELLZZY;
    }

    protected String cureDisplayName() {
        return "Smellzzy";
    }

    protected int worldCureProgress(SmellzzyWorldData data) {
        return data.cureProgress();
    }

    protected void setWorldCureProgress(SmellzzyWorldData data, int injections) {
        data.setCureProgress(injections);
    }

    protected HealedSmellzzyEntity createHealedEntity() {
        return ModEntities.HEALED_SMELLZZY.get().m_20615_(this.m_9236_());
    }

    protected void markCured(SmellzzyWorldData data) {
        data.setSmellzzyCured(true);
    }

    protected SoundEvent chaseIntroSound(boolean secondNightAppearance) {
        return ModSounds.chaseIntro(secondNightAppearance);
    }

    protected SoundEvent randomChaseScream(RandomSource random) {
        return ModSounds.randomGlobalScream(random);
    }

    protected void stopChaseSounds(ServerLevel serverLevel) {
        GlobalSound.stopForAll(serverLevel, "chase", SoundSource.AMBIENT);
        GlobalSound.stopForAll(serverLevel, "chase1", SoundSource.AMBIENT);
        GlobalSound.stopForAll(serverLevel, "chase2", SoundSource.AMBIENT);
        GlobalSound.stopForAll(serverLevel, "chase_scream", SoundSource.AMBIENT);
        GlobalSound.stopForAll(serverLevel, "scream_global", SoundSource.AMBIENT);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Checked in priority order: the one-time parasite drop, then attack, then airborne jump,
        // crawl, run and walk or idle, with a blend of 5 ticks between animations.
        controllers.add(new AnimationController<>(this, "main", 5, state -> {
            if (droppingParasite) {
                droppingParasite = false;
                return state.setAndContinue(PARASITE_DROP);
            }
            if (this.f_20911_ || getAiState() == AiState.ATTACKING) {
                return state.setAndContinue(ATTACK);
            }
            if (!this.m_20096_()) {
                return state.setAndContinue(JUMP);
            }
            if (getAiState() == AiState.CRAWLING) {
                return state.setAndContinue(CRAWL);
            }
            if (getAiState() == AiState.CHASING || getAiState() == AiState.ENRAGED) {
                return state.setAndContinue(RUN);
            }
            return state.setAndContinue(state.isMoving() ? WALK : IDLE);
        }));
    }

    @Override
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the phase, injection count, despawn timer and three flags are written; cooldowns,
        // the AI state and any pending injection start fresh after a reload.
        tag.m_128405_("Phase", getPhase());
        tag.m_128405_("CureInjections", getCureInjections());
        tag.m_128405_("DespawnTicks", despawnTicks);
        tag.m_128379_("NightCycleSpawn", nightCycleSpawn);
        tag.m_128379_("SecondNightAppearance", secondNightAppearance);
        tag.m_128379_("ChaseIntroPlayed", chaseIntroPlayed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // setPhase clamps the stored value to 1..7 and also resets the speed attribute, while the
        // injection count is written back unclamped.
        setPhase(tag.m_128451_("Phase"));
        this.f_19804_.m_135381_(CURE_INJECTIONS, tag.m_128451_("CureInjections"));
        despawnTicks = tag.m_128451_("DespawnTicks");
        nightCycleSpawn = tag.m_128471_("NightCycleSpawn");
        secondNightAppearance = tag.m_128471_("SecondNightAppearance");
        chaseIntroPlayed = tag.m_128471_("ChaseIntroPlayed");
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setPhase(int phase) {
        // Movement speed rises with the phase: phase 1 gives 0.355 and phase 7 gives 0.505.
        int clamped = Math.max(1, Math.min(MAX_CURE_PHASE, phase));
        this.f_19804_.m_135381_(PHASE, clamped);
        if (this.m_21051_(Attributes.f_22279_) != null) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.33D + clamped * 0.025D);
        }
    }

    public int getCureInjections() {
        return this.f_19804_.m_135370_(CURE_INJECTIONS);
    }

    private int requiredParasitePhaseForNextInjection() {
        // Zero injections need phase 3 and four injections need phase 7; once five are reached the
        // result stays at 7.
        return Math.min(MAX_CURE_PHASE, FIRST_CURE_PHASE + getCureInjections());
    }

    public AiState getAiState() {
        // The synced ordinal is clamped into range before the lookup, so a bad value maps to the
        // first or last state and never throws.
        int index = Math.max(0, Math.min(AiState.values().length - 1, this.f_19804_.m_135370_(STATE)));
        return AiState.values()[index];
    }

    public void setAiState(AiState state) {
        this.f_19804_.m_135381_(STATE, state.ordinal());
    }

    public void setNightCycleSpawn(boolean nightCycleSpawn) {
        this.nightCycleSpawn = nightCycleSpawn;
    }

    public void setSecondNightAppearance(boolean secondNightAppearance) {
        this.secondNightAppearance = secondNightAppearance;
    }

    @Override
    public float visualScale() {
        // Shrinks by 0.12 per dose: 0 gives 1.0, 4 gives 0.52, and 5 would give 0.40 but is
        // floored at 0.42.
        return Math.max(0.42F, 1.0F - getCureInjections() * 0.12F);
    }

    @Override
    public String modelName() {
        return "smellzzy_dweller";
    }

    @Override
    public String textureName() {
        return "smellzzy_dweller_texture";
    }

    @Override
    public String animationName() {
        return "smellzzy_dweller";
    }

    @Override
    public String animationStateName() {
        return getAiState().name().toLowerCase();
    }

    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.DWELLER_AMBIENT.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return ModSounds.DWELLER_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.DWELLER_DEATH.get();
    }

    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        // Before the superclass removal runs, the named chase and scream sounds are stopped for
        // all players, whatever the removal reason.
        if (!this.m_9236_().m_5776_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            stopChaseSounds(serverLevel);
        }
        super.m_142687_(reason);
    }

    /**
     * Flees from players holding a cure syringe, with only the MOVE flag so looking is left to
     * other goals.
     */
    private static class CureAvoidanceGoal extends Goal {
        private final SmellzzyDwellerEntity dweller;
        private Player threat;

        CureAvoidanceGoal(SmellzzyDwellerEntity dweller) {
            this.dweller = dweller;
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // The search radius grows with the phase, from 13 blocks at phase 1 to 19 at phase 7,
            // and the first living player found holding a syringe becomes the threat.
            var area = dweller.m_20191_().m_82400_(12.0D + dweller.getPhase());
            threat = dweller.m_9236_().m_6443_(Player.class, area, player ->
                            player.m_6084_() && isHoldingCure(player))
                    .stream()
                    .findFirst()
                    .orElse(null);
            return threat != null;
        }

        @Override
        public void m_8056_() {
            dweller.setAiState(AiState.RETREATING);
            dweller.m_6710_(null);
        }

        @Override
        public void m_8037_() {
            if (threat == null) {
                return;
            }
            // Each update sets a destination 8 blocks directly away from the threat at the
            // dweller's own height, so the path keeps moving as the player follows.
            Vec3 away = dweller.m_20182_().m_82546_(threat.m_20182_()).m_82541_().m_82490_(8.0D);
            dweller.m_21573_().m_26519_(dweller.m_20185_() + away.f_82479_, dweller.m_20186_(), dweller.m_20189_() + away.f_82481_, 1.25D);
        }

        @Override
        public void m_8041_() {
            // Returns the state to IDLE so updateHorrorState, which skips work while RETREATING,
            // can take over again.
            dweller.setAiState(AiState.IDLE);
        }

        private boolean isHoldingCure(Player player) {
            // Both held stacks are checked, so a syringe in either hand counts, whatever cure
            // target it holds.
            return player.m_21205_().m_41720_() instanceof CureSyringeItem
                    || player.m_21206_().m_41720_() instanceof CureSyringeItem;
        }
    }
}
