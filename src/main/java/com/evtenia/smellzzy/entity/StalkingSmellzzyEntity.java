/*
 * Defines a monster that stays in place and disappears a fixed time after a player first looks
 * straight at it. On each tick of the non-m_5776_ side, m_8119_ turns its head toward the player
 * from m_45930_ and checks isLookedAtBy. The first time that check passes, it latches SEEN and
 * starts LIFE at 100, then counts LIFE down once per tick and calls m_146870_ at zero. LIFE and
 * SEEN are registered as synced data in m_8097_ and written to and read from the tag, so a started
 * countdown continues after reload.
 */
package com.evtenia.smellzzy.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class StalkingSmellzzyEntity extends AbstractSmellzzyMonster {
    /**
     * Holds -1 while the stalker is unseen, becomes 100 on the first look, then drops by one each
     * tick.
     */
    private static final EntityDataAccessor<Integer> LIFE =
        SynchedEntityData.m_135353_(StalkingSmellzzyEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Once set true, SEEN stays true; no code here sets it back to false except loading a tag
     * without "Seen".
     */
    private static final EntityDataAccessor<Boolean> SEEN =
        SynchedEntityData.m_135353_(StalkingSmellzzyEntity.class, EntityDataSerializers.f_135035_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");

    public StalkingSmellzzyEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21557_(false);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 80.0D)
            .m_22268_(Attributes.f_22281_, 0.0D)
            .m_22268_(Attributes.f_22279_, 0.0D)
            .m_22268_(Attributes.f_22277_, 64.0D)
            .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default of -1 is never decremented, because the countdown runs only after SEEN is
        // true.
        this.f_19804_.m_135372_(LIFE, -1);
        this.f_19804_.m_135372_(SEEN, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 64.0F, 1.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        this.stopMovement();
        // When m_20072_ holds, velocity is forced to a small upward 0.08 each tick and f_19812_ is
        // set.
        if (this.m_20072_()) {
            this.m_20334_(0.0D, 0.08D, 0.0D);
            this.f_19812_ = true;
        }
        // The look detection and the countdown run only on this side; other sides receive LIFE and
        // SEEN through the synced data.
        if (!this.m_9236_().m_5776_()) {
            Player player = this.m_9236_().m_45930_(this, 64.0D);
            if (player != null) {
                this.m_21563_().m_24960_(player, 40.0F, 40.0F);
                // The !SEEN guard makes the start one-shot, so looking again later does not reset
                // LIFE to 100.
                if (!this.f_19804_.m_135370_(SEEN) && this.isLookedAtBy(player)) {
                    this.f_19804_.m_135381_(SEEN, true);
                    this.f_19804_.m_135381_(LIFE, 100);
                }
            }
            if (this.f_19804_.m_135370_(SEEN)) {
                // The decrement runs in the same tick that sets LIFE to 100, giving 99. The 100th
                // tick, counting that one, reaches 0 and calls m_146870_.
                int life = this.f_19804_.m_135370_(LIFE) - 1;
                this.f_19804_.m_135381_(LIFE, life);
                // Using <= also ends a stalker loaded with Seen true but no Life tag, since -1
                // becomes -2 on the first tick.
                if (life <= 0) {
                    this.m_146870_();
                }
            }
        }
    }

    /**
     * Aims at a point 55% up the stalker's height and normalizes both vectors, so the dot product
     * is the cosine of the angle. 0.985 allows roughly a 10 degree cone, and m_142582_ must also
     * pass.
     */
    private boolean isLookedAtBy(Player player) {
        Vec3 toStalker = this.m_20182_()
            .m_82520_(0.0D, this.m_20206_() * 0.55D, 0.0D)
            .m_82546_(player.m_146892_())
            .m_82541_();
        double dot = player.m_20154_().m_82541_().m_82526_(toStalker);
        return dot > 0.985 && player.m_142582_(this);
    }

    @Override
    public boolean m_7327_(Entity target) {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Life", this.f_19804_.m_135370_(LIFE));
        tag.m_128379_("Seen", this.f_19804_.m_135370_(SEEN));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without "Life" falls back to -1, the unseen default.
        this.f_19804_.m_135381_(LIFE, tag.m_128441_("Life") ? tag.m_128451_("Life") : -1);
        this.f_19804_.m_135381_(SEEN, tag.m_128471_("Seen"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "main" with an 8-tick transition always plays the looping idle
        // animation.
        controllers.add(new AnimationController<>(this, "main", 8, state -> state.setAndContinue(IDLE)));
    }

    @Override
    public String modelName() {
        // Model and animation share the smellzzy_dweller name; animationStateName gives
        // "stalking".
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
        return "stalking";
    }
}
