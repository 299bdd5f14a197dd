/*
 * A dweller variant that a nearby teammate carries and then throws at its target. On each m_8119_
 * call where m_5776_ is false, tickTeamLaunch runs. If there is a target and no cooldown, it picks
 * a living dweller within reach that is not a baker. For the next 60 calls tickCarriedLaunch keeps
 * this baker 4 blocks above that carrier with m_20242_(true), and then gives it a velocity toward
 * the target. The other overrides return cure data, sounds and asset names, and
 * scheduleFollowupAppearance does nothing.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.GlobalSound;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class PumpkinBakerDwellerEntity extends SmellzzyDwellerEntity {
    /**
     * Counts down on every server call, including during a carry. While it is above 0, no new
     * carry starts.
     */
    private int teamLaunchCooldown;
    /**
     * Calls left in the current carry. While it is above 0, the teammate search is skipped.
     */
    private int carriedTicks;
    /**
     * Kept only in memory; the tag methods neither write nor read it.
     */
    @Nullable
    private SmellzzyDwellerEntity carrier;

    public PumpkinBakerDwellerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_()) {
            tickTeamLaunch();
        }
    }

    // Picks a nearby dweller to carry this one before it is thrown at the target
    private void tickTeamLaunch() {
        // The cooldown keeps counting down while carried, so the 400 set when a carry starts
        // includes the 60 carried calls.
        if (this.teamLaunchCooldown > 0) {
            this.teamLaunchCooldown--;
        }
        if (this.carriedTicks > 0) {
            tickCarriedLaunch();
            return;
        }
        LivingEntity target = m_5448_();
        if (target == null || this.teamLaunchCooldown > 0) {
            return;
        }
        AABB searchBox = m_20191_().m_82400_(10.0);
        List<SmellzzyDwellerEntity> teammates = m_9236_().m_45976_(SmellzzyDwellerEntity.class, searchBox);
        for (SmellzzyDwellerEntity teammate : teammates) {
            // Other bakers are skipped, so bakers never carry each other through this search. The
            // first teammate in list order that passes both checks is chosen.
            if (teammate == this || teammate instanceof PumpkinBakerDwellerEntity || !teammate.m_6084_()) {
                continue;
            }
            // The box search reaches out 10 from the bounding box. This second check compares
            // m_20280_ with 100.0 and drops teammates that are inside the box but fail that test.
            if (teammate.m_20280_(this) > 100.0) {
                continue;
            }
            this.carrier = teammate;
            this.carriedTicks = 60;
            this.teamLaunchCooldown = 400;
            m_20242_(true);
            // The baker and its carrier are given the same target.
            m_6710_(target);
            teammate.m_6710_(target);
            break;
        }
    }

    // Rides above the carrier, then launches toward the target when the carry time runs out
    private void tickCarriedLaunch() {
        LivingEntity target = m_5448_();
        SmellzzyDwellerEntity carrier = this.carrier;
        // A missing or failing carrier or target cancels the carry and turns m_20242_ back off,
        // but teamLaunchCooldown is left as it is.
        if (carrier == null || !carrier.m_6084_() || target == null || !target.m_6084_()) {
            cancelCarry();
            return;
        }
        this.carriedTicks--;
        // The baker is moved to 4 above the carrier with zero velocity on every call, so it rides
        // along instead of dropping between calls.
        m_7678_(carrier.m_20185_(), carrier.m_20186_() + 4.0, carrier.m_20189_(), carrier.m_146908_(), carrier.m_146909_());
        m_20334_(0.0, 0.0, 0.0);
        f_19812_ = true;
        if (this.carriedTicks <= 0) {
            // Aims at a point 0.8 above the target. When m_82556_ of the direction is at or below
            // 0.0001, the fixed velocity (0, 0.35, 0) is used instead of the scaled direction,
            // which has 0.22 added upward.
            Vec3 direction = target.m_20182_().m_82520_(0.0, 0.8, 0.0).m_82546_(m_20182_());
            Vec3 velocity = direction.m_82556_() > 0.0001
                    ? direction.m_82541_().m_82490_(1.45).m_82520_(0.0, 0.22, 0.0)
                    : new Vec3(0.0, 0.35, 0.0);
            // carriedTicks has already reached 0, so clearing the carrier ends the carry, and the
            // next call goes back to the search, which the cooldown still blocks.
            m_20242_(false);
            m_20256_(velocity);
            this.carrier = null;
        }
    }

    private void cancelCarry() {
        this.carriedTicks = 0;
        this.carrier = null;
        m_20242_(false);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The carry is not saved, so a baker saved mid-carry comes back with its gravity.
        m_20242_(false);
    }

    /**
     * Left empty, so this variant schedules no follow-up appearance.
     */
    @Override
    protected void scheduleFollowupAppearance(SmellzzyWorldData data, long currentDay) {
    }

    @Override
    protected String cureDisplayName() {
        return "Pumpkin Baker";
    }

    @Override
    protected CureTarget cureTarget() {
        return CureTarget.SMELLZZY;
    }

    @Override
    protected int worldCureProgress(SmellzzyWorldData data) {
        return data.pumpkinBakerCureProgress();
    }

    @Override
    protected void setWorldCureProgress(SmellzzyWorldData data, int progress) {
        data.setPumpkinBakerCureProgress(progress);
    }

    @Override
    protected HealedSmellzzyEntity createHealedEntity() {
        return ModEntities.HEALED_PUMPKIN_BAKER.get().m_20615_(m_9236_());
    }

    @Override
    protected void markCured(SmellzzyWorldData data) {
        data.setPumpkinBakerCured(true);
    }

    @Override
    protected SoundEvent chaseIntroSound(boolean secondNightAppearance) {
        return secondNightAppearance ? ModSounds.PUMPKIN_CHASE_SECOND.get() : ModSounds.PUMPKIN_CHASE_FIRST.get();
    }

    @Override
    protected SoundEvent randomChaseScream(RandomSource random) {
        return ModSounds.randomPumpkinScream(random);
    }

    @Override
    protected void stopChaseSounds(ServerLevel level) {
        // Stops the parent's chase sounds first, then three pumpkin-specific sound names through
        // GlobalSound.stopForAll.
        super.stopChaseSounds(level);
        GlobalSound.stopForAll(level, "pumpkin_chase1", SoundSource.AMBIENT);
        GlobalSound.stopForAll(level, "pumpkin_chase2", SoundSource.AMBIENT);
        GlobalSound.stopForAll(level, "pumpkin_scream_global", SoundSource.AMBIENT);
    }

    @Override
    public String modelName() {
        return "pumpkin_baker_dweller";
    }

    @Override
    public String textureName() {
        return "pumpkin_baker_dweller_texture";
    }

    @Override
    public String animationName() {
        return "pumpkin_baker_dweller";
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.PUMPKIN_DWELLER_AMBIENT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return ModSounds.PUMPKIN_DWELLER_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return ModSounds.PUMPKIN_DWELLER_DEATH.get();
    }
}
