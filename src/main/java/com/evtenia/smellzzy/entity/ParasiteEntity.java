/*
 * A small melee monster that grows in stages and, once fully grown, replaces itself with a
 * randomly chosen infected mob. Growth happens in m_8119_ only on a server level, and only while
 * the infection phase stored in SmellzzyWorldData is at least 15. growthTicks counts calls toward
 * the next stage and growthStage counts finished stages; both are written and read by the tag
 * methods, so growth survives a reload. growthStage also feeds visualScale, so the body gets
 * bigger as it grows. The animation controller and animationStateName choose among the same three
 * states.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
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
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class ParasiteEntity extends AbstractSmellzzyMonster {
    /**
     * All three animations loop, so a state keeps replaying until the controller predicate returns
     * a different one.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenLoop("attack");
    /**
     * Counts m_8119_ calls toward the next stage and goes back to 0 each time it reaches 400.
     */
    private int growthTicks;
    /**
     * Starts at 0; when it reaches 3 the parasite transforms, and the guard in m_8119_ stops any
     * further counting.
     */
    private int growthStage;

    public ParasiteEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 2;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster.m_33035_ and overrides four values; ParasiteInfectorEntity repeats
        // the same builder with 1.6 in place of 2.4.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22281_, 2.4)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    @Override
    protected void m_8099_() {
        // In a goal selector, lower numbers take precedence, so floating comes before attacking
        // and attacking comes before strolling and looking around.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.05, true));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));
        // Targets are tried in this order: players, then animals, then any other PathfinderMob.
        // The filter on the third goal leaves out AbstractSmellzzyMonster, so this goal never
        // targets another Smellzzy monster.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal(this, Player.class, true));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Animal.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal(this, PathfinderMob.class, 10, true, false,
                mob -> !(mob instanceof AbstractSmellzzyMonster)));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 4 is GeckoLib's transition time between animations when the predicate switches
        // state.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            if (this.f_20911_) {
                return state.setAndContinue(ATTACK);
            }
            return state.setAndContinue(state.isMoving() ? WALK : IDLE);
        }));
    }

    @Override
    public String modelName() {
        return "parasite_infector";
    }

    @Override
    public String textureName() {
        return "parasite_infector_texture";
    }

    @Override
    public String animationName() {
        return "parasite_infector";
    }

    @Override
    public String animationStateName() {
        // Follows the controller's logic but tests movement with this class's own isMoving
        // threshold instead of the animation state's.
        return this.f_20911_ ? "attack" : isMoving() ? "walk" : "idle";
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // SmellzzyWorldData is fetched from a ServerLevel, so the growth logic runs only there and
        // only when m_5776_ is false.
        if (!m_9236_().m_5776_() && m_9236_() instanceof ServerLevel serverLevel) {
            SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
            // Parasites only grow once the world infection is far enough along
            if (data.infectionPhase() < 15 || this.growthStage >= 3) {
                return;
            }
            // Example: with the phase at 15 or above, a stage finishes every 400 calls, so a new
            // parasite transforms after 1200 calls. If the phase drops below 15, the counter
            // pauses and keeps its value.
            this.growthTicks++;
            if (this.growthTicks >= 400) {
                this.growthTicks = 0;
                this.growthStage++;
                // The check comes right after the increment, so the third stage transforms at
                // once. If the entity is still present afterwards, the growthStage >= 3 guard at
                // the top of this block stops further counting.
                if (this.growthStage >= 3) {
                    transformIntoRandomInfected(serverLevel);
                }
            }
        }
    }

    private void transformIntoRandomInfected(ServerLevel level) {
        // Cases 0 to 5 each name one infected type, and any other value falls to the enderman.
        EntityType<? extends Monster> type = switch (this.f_19796_.m_188503_(7)) {
            case 0 -> ModEntities.PARASITE_ZOMBIE.get();
            case 1 -> ModEntities.PARASITE_SKELETON.get();
            case 2 -> ModEntities.PARASITE_SPIDER.get();
            case 3 -> ModEntities.PARASITE_CREEPER.get();
            case 4 -> ModEntities.INFECTED_VILLAGER.get();
            case 5 -> ModEntities.INFECTED_HORSE.get();
            default -> ModEntities.INFECTED_ENDERMAN.get();
        };
        // If creating the replacement returns null, the parasite stays as it is with growthStage
        // at 3.
        Monster infected = type.m_20615_(level);
        if (infected == null) {
            return;
        }
        // The replacement takes this parasite's position and both rotation angles. It is set up
        // with MobSpawnType.CONVERSION before it is added, and m_146870_ is called last, after the
        // replacement is already in the level.
        infected.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        infected.m_6518_(level, level.m_6436_(m_20183_()), MobSpawnType.CONVERSION, null, null);
        level.m_7967_(infected);
        level.m_8767_(ParticleTypes.f_123765_, m_20185_(), m_20186_() + 0.4, m_20189_(), 24, 0.3, 0.3, 0.3, 0.06);
        m_146870_();
    }

    @Override
    public float visualScale() {
        // Scale grows in a straight line with stage: 1.0 at stage 0, 1.22 at stage 1, 1.44 at
        // stage 2, 1.66 at stage 3.
        return 1.0F + this.growthStage * 0.22F;
    }

    protected boolean isMoving() {
        // Compares m_165925_ of the motion vector with a small threshold, so a tiny drift doesn't
        // count as walking.
        return m_20184_().m_165925_() > 0.0008;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // m_7378_ reads back these same two keys.
        tag.m_128405_("GrowthTicks", this.growthTicks);
        tag.m_128405_("GrowthStage", this.growthStage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.growthTicks = tag.m_128451_("GrowthTicks");
        this.growthStage = tag.m_128451_("GrowthStage");
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.INFECTED_AMBIENT.get();
    }
}
