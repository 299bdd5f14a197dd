/*
 * Runs a stationary infestor that has no AI goals, grows through numbered phases and answers
 * damage by spawning parasites around itself. The phase is kept in synced entity data and saved to
 * NBT as "Phase"; setPhase also sets max health and refills it, and the model and animation names
 * read it back. On the server, each tick advances a pending cure countdown, a defence window
 * opened by successful hits, and an evolution timer. A CureSyringeItem for CureTarget.INFESTOR
 * starts the countdown, and when it completes and a cure is consumed, the infestor is killed
 * rather than replaced.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureSyringeItem;
import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.CureInjectionUtil;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class InfestorEntity extends AbstractSmellzzyMonster {
    /**
     * The phase is an integer registered against InfestorEntity and defined as 1 in m_8097_;
     * getPhase reads it on both sides so the model names can follow it.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(InfestorEntity.class, EntityDataSerializers.f_135028_);
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    /**
     * attackedTicks is the time left in the defence window, defenseCooldown is the wait before the
     * next spawn wave, and evolutionTicks counts toward the 4800-tick evolution roll.
     */
    private int attackedTicks;
    private int defenseCooldown;
    private int evolutionTicks;
    private int pendingCureTicks;
    @Nullable
    private UUID pendingCurePlayer;
    private InteractionHand pendingCureHand = InteractionHand.MAIN_HAND;

    public InfestorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 12;
    }

    /**
     * The 120.0 given to f_22276_ holds only until setPhase first runs, because m_8097_ sets PHASE
     * to 1 directly without calling setPhase.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 120.0D)
            .m_22268_(Attributes.f_22281_, 0.0D)
            .m_22268_(Attributes.f_22279_, 0.0D)
            .m_22268_(Attributes.f_22278_, 1.0D)
            .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 1);
    }

    /**
     * With no goals registered and stopMovement called every tick, the infestor neither moves nor
     * selects targets.
     */
    @Override
    protected void m_8099_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.stopMovement();
        if (!this.m_9236_().m_5776_()) {
            this.updatePendingCureInjection();
            if (this.attackedTicks > 0) {
                this.attackedTicks--;
                // The post-decrement means that a cooldown of 0 or less defends at once and is
                // then reset to 200, so waves come about 200 ticks apart. The cooldown only counts
                // down while attackedTicks is above 0, so it pauses between fights.
                if (this.defenseCooldown-- <= 0) {
                    this.defendWithParasites();
                    this.defenseCooldown = 200;
                }
            }
            // The check fires on the 4801st counted tick. Each roll has a 45% chance to advance
            // the phase, and a failed roll waits another full 4800 ticks.
            if (++this.evolutionTicks > 20 * 60 * 4) {
                this.evolutionTicks = 0;
                if (this.f_19796_.m_188501_() < 0.45F) {
                    this.setPhase(this.getPhase() + 1);
                    this.m_5496_(ModSounds.NEW_PHASE.get(), 1.2F, 1.0F);
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Sources matched by canCureKill or isAdaptedTo are refused before super runs, so they
        // deal no damage and do not open a defence window.
        if (this.canCureKill(source)) {
            return false;
        }
        if (this.isAdaptedTo(source)) {
            return false;
        }
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) {
            // Every hit that lands restarts the window at 280 ticks, so sustained attacks keep the
            // defence going.
            this.attackedTicks = 20 * 14;
        }
        return hurt;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() instanceof CureSyringeItem syringe && syringe.target() == CureTarget.INFESTOR) {
            this.beginCureInjection(player, hand);
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    private void beginCureInjection(Player player, InteractionHand hand) {
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // As with the host, a second interaction replaces the player and restarts the count.
        this.pendingCurePlayer = player.m_20148_();
        this.pendingCureHand = hand;
        this.pendingCureTicks = CureInjectionUtil.HOLD_TICKS;
        player.m_5661_(Component.m_237113_("Hold steady for 3 seconds to kill the infestor phase."), true);
    }

    private void updatePendingCureInjection() {
        if (this.pendingCurePlayer == null || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }
        Player player = serverLevel.m_46003_(this.pendingCurePlayer);
        if (player == null || !player.m_6084_() || this.m_20280_(player) > 36.0D || !this.m_142582_(player)) {
            this.cancelCureInjection();
            return;
        }
        if (!CureInjectionUtil.hasCure(player, CureTarget.INFESTOR)) {
            this.cancelCureInjection();
            return;
        }
        CureInjectionUtil.showProgress(player, "Injecting Infestor", this.pendingCureTicks);
        this.pendingCureTicks--;
        if (this.pendingCureTicks <= 0) {
            this.pendingCurePlayer = null;
            if (!CureInjectionUtil.consumeCure(player, CureTarget.INFESTOR)) {
                player.m_5661_(Component.m_237113_("The syringe slipped from your kit."), true);
                return;
            }
            this.m_5496_(ModSounds.HEALING.get(), 1.0F, 1.0F);
            // Unlike an infected host, a finished cure kills the infestor through m_6074_ and
            // spawns no replacement.
            this.m_6074_();
        }
    }

    private void cancelCureInjection() {
        this.pendingCurePlayer = null;
        this.pendingCureTicks = 0;
    }

    protected void defendWithParasites() {
        int phase = this.getPhase();
        // The wave size grows with the phase: phases 1–2 give 1 spawn, 3–5 give 2, 6–8 give 3, and
        // 9 or higher give the cap of 4.
        int count = Math.min(4, 1 + phase / 3);
        for (int i = 0; i < count; i++) {
            // From phase 4 on, each spawn separately has a 22% chance to be a random infected mob
            // instead of a parasite; a null result skips that slot.
            Monster spawn = phase >= 4 && this.f_19796_.m_188501_() < 0.22F ? this.randomInfected() : ModEntities.PARASITE.get().m_20615_(this.m_9236_());
            if (spawn == null) {
                continue;
            }
            // The offset points in a random horizontal direction with a length of 1.4 plus twice a
            // random draw, and spawns appear at the infestor's own height.
            Vec3 offset = new Vec3(this.f_19796_.m_188500_() - 0.5D, 0.0D, this.f_19796_.m_188500_() - 0.5D).m_82541_()
                .m_82490_(1.4D + this.f_19796_.m_188500_() * 2.0D);
            spawn.m_7678_(this.m_20185_() + offset.f_82479_, this.m_20186_(), this.m_20189_() + offset.f_82481_, this.f_19796_.m_188501_() * 360.0F, 0.0F);
            this.m_9236_().m_7967_(spawn);
        }
    }

    private Monster randomInfected() {
        // Values 0 to 3 select fixed types, and any other value falls to PARASITE_INFECTOR.
        EntityType<? extends Monster> type = switch (this.f_19796_.m_188503_(5)) {
            case 0 -> ModEntities.PARASITE_ZOMBIE.get();
            case 1 -> ModEntities.PARASITE_SKELETON.get();
            case 2 -> ModEntities.PARASITE_SPIDER.get();
            case 3 -> ModEntities.PARASITE_CREEPER.get();
            default -> ModEntities.PARASITE_INFECTOR.get();
        };
        return type.m_20615_(this.m_9236_());
    }

    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setPhase(int phase) {
        // Phases below 1 are raised to 1. Max health is then 90 + 65 × phase: 155 at phase 1, 220
        // at phase 2 and 545 at phase 7.
        int clamped = Math.max(1, phase);
        this.f_19804_.m_135381_(PHASE, clamped);
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(90.0D + clamped * 65.0D);
            // Health is refilled on every phase change, including each evolution step.
            this.m_21153_(this.m_21233_());
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the phase is added here; the rest of the entity's data is written by super.
        tag.m_128405_("Phase", this.getPhase());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Loading goes through setPhase, so the clamp and attribute update also apply to saved
        // data. setPhase refills health, so the saved health is put back after it.
        this.setPhase(tag.m_128451_("Phase"));
        if (tag.m_128441_("Health")) {
            this.m_21153_(tag.m_128457_("Health"));
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // All phases share a single looping IDLE animation with a transition length of 8.
        controllers.add(new AnimationController<>(this, "main", 8, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public String modelName() {
        // The phase is clamped to 1–7 only for resource names, so a phase-10 infestor uses
        // infestor_phase7 while its health keeps growing to 740.
        return "infestor_phase" + Math.min(7, Math.max(1, this.getPhase()));
    }

    @Override
    public String textureName() {
        return "infestor_phases_all_textures";
    }

    @Override
    public String animationName() {
        return "infestor_phase" + Math.min(7, Math.max(1, this.getPhase()));
    }

    @Override
    public String animationStateName() {
        return "idle";
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return ModSounds.INFECTED_AMBIENT.get();
    }

}
