/*
 * Converts a living mob on the server into one of the mod's parasite mobs, in the mob's place.
 * canInfect answers whether a target has any conversion. infect chooses the replacement: ender men
 * go through infectEnderman, ground creepers get PARASITE_CREEPER, and all other mobs go through
 * typeFor. Every path spawns the replacement from the target's values, calls fleshBurst, calls
 * m_146870_ on the target and plays the TRANSFORMING sound. Targets that are already
 * AbstractSmellzzyMonster are refused, and nothing happens unless the target's m_9236_ is a
 * ServerLevel.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.entity.AbstractSmellzzyMonster;
import com.evtenia.smellzzy.entity.InfectedCreeperEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanEntity;
import com.evtenia.smellzzy.entity.InfectedHostEntity;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModSounds;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public final class InfectionUtil {
    private InfectionUtil() {
    }

    /**
     * EnderMan and Creeper are checked on their own because typeFor has no entry for them (a ground
     * creeper has its own type in infect). Passing false means the answer never depends on the
     * random roll for flying.
     */
    public static boolean canInfect(LivingEntity target) {
        // Mobs that are already converted are refused before any type test, matching the first
        // guard in infect.
        return !(target instanceof AbstractSmellzzyMonster) && (target instanceof Horse
                || target instanceof EnderMan || target instanceof Creeper || typeFor(target, false) != null);
    }

    /**
     * Returns true only when a replacement was spawned. It returns false on a non-server level,
     * for an already converted target, for a class with no mapping, or when m_20615_ yields null.
     * allowFlyingMutation only changes the result for pigs, cows, sheep and creepers, the classes
     * typeFor has floating types for.
     */
    public static boolean infect(LivingEntity target, boolean allowFlyingMutation) {
        if (!(target.m_9236_() instanceof ServerLevel serverLevel) || target instanceof AbstractSmellzzyMonster) {
            return false;
        }

        // Ender men are handed off before the flying roll, so they never draw a random value and
        // never get a floating form.
        if (target instanceof EnderMan) {
            return infectEnderman(target);
        }

        // 10% chance of a floating variant when the caller allows it
        boolean flying = allowFlyingMutation && target.m_217043_().m_188501_() < 0.1F;
        // typeFor returns null for a creeper that is not flying, so ground creepers need this
        // branch. A flying creeper falls through to FLOATING_PARASITE_CREEPER.
        if (target instanceof Creeper && !flying) {
            InfectedCreeperEntity creeper = ModEntities.PARASITE_CREEPER.get().m_20615_(serverLevel);
            // Bailing out here, before anything is done to the target, leaves the original mob
            // untouched when creation fails.
            if (creeper == null) {
                return false;
            }
            creeper.m_7678_(target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), target.m_146909_());
            // The replacement is finalized as a CONVERSION spawn before m_47205_ hands it to the
            // level.
            creeper.m_6518_(serverLevel, serverLevel.m_6436_(target.m_20183_()), MobSpawnType.CONVERSION, null, null);
            serverLevel.m_47205_(creeper);
            fleshBurst(serverLevel, target);
            target.m_146870_();
            serverLevel.m_5594_(null, target.m_20183_(), ModSounds.TRANSFORMING.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
            return true;
        }

        // Reached for every mob other than ender men and ground creepers; null means the class has
        // no conversion.
        EntityType<InfectedHostEntity> type = typeFor(target, flying);
        if (type == null) {
            return false;
        }

        InfectedHostEntity infected = type.m_20615_(serverLevel);
        if (infected == null) {
            return false;
        }

        infected.m_7678_(target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), target.m_146909_());
        infected.m_6518_(serverLevel, serverLevel.m_6436_(target.m_20183_()), MobSpawnType.CONVERSION, null, null);
        serverLevel.m_47205_(infected);
        fleshBurst(serverLevel, target);
        target.m_146870_();
        serverLevel.m_5594_(null, target.m_20183_(), ModSounds.TRANSFORMING.get(), SoundSource.HOSTILE, 1.0F, 1.0F);
        return true;
    }

    /**
     * All three m_8767_ calls share one centre: the target's x and z, and a y raised by 0.55 times
     * m_20206_ above m_20186_. The first call uses an item option built from PARASITE_FLESH, the
     * second a block option from Blocks.f_50330_, and the third a plain particle type; they pass
     * 34, 20 and 12 as their counts.
     */
    private static void fleshBurst(ServerLevel level, LivingEntity target) {
        double x = target.m_20185_();
        double y = target.m_20186_() + target.m_20206_() * 0.55D;
        double z = target.m_20189_();
        level.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(ModItems.PARASITE_FLESH.get())),
                x, y, z, 34, 0.45D, 0.55D, 0.45D, 0.18D);
        level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50330_.m_49966_()),
                x, y, z, 20, 0.35D, 0.45D, 0.35D, 0.12D);
        level.m_8767_(ParticleTypes.f_123759_, x, y, z, 12, 0.30D, 0.35D, 0.30D, 0.05D);
    }

    /**
     * Maps the target's class to a replacement type. Chickens, horses, zombies, zombie villagers,
     * skeletons, spiders and villagers get the same type whatever flying is. Any unlisted class
     * returns null, which canInfect and infect both treat as not infectable.
     */
    private static EntityType<InfectedHostEntity> typeFor(LivingEntity target, boolean flying) {
        if (target instanceof Pig) {
            return flying ? ModEntities.FLOATING_PARASITE_PIG.get() : ModEntities.PARASITE_PIG.get();
        }
        if (target instanceof Cow) {
            return flying ? ModEntities.FLOATING_PARASITE_COW.get() : ModEntities.PARASITE_COW.get();
        }
        if (target instanceof Horse) {
            return ModEntities.INFECTED_HORSE.get();
        }
        if (target instanceof Sheep) {
            return flying ? ModEntities.FLOATING_PARASITE_SHEEP.get() : ModEntities.PARASITE_SHEEP.get();
        }
        if (target instanceof Chicken) {
            return ModEntities.PARASITE_CHICKEN.get();
        }
        if (target instanceof ZombieVillager) {
            return ModEntities.PARASITE_ZOMBIE.get();
        }
        if (target instanceof Zombie) {
            return ModEntities.PARASITE_ZOMBIE.get();
        }
        if (target instanceof Skeleton) {
            return ModEntities.PARASITE_SKELETON.get();
        }
        if (target instanceof Spider) {
            return ModEntities.PARASITE_SPIDER.get();
        }
        // Ground creepers get null here because infect has already handled them in its own branch.
        if (target instanceof Creeper) {
            return flying ? ModEntities.FLOATING_PARASITE_CREEPER.get() : null;
        }
        if (target instanceof Villager) {
            return ModEntities.INFECTED_VILLAGER.get();
        }
        return null;
    }

    /**
     * Repeats infect's ServerLevel and AbstractSmellzzyMonster guards, so a direct call is held to
     * the same checks. It does not test for EnderMan, so any other target passed here also becomes
     * INFECTED_ENDERMAN.
     */
    public static boolean infectEnderman(LivingEntity target) {
        if (!(target.m_9236_() instanceof ServerLevel serverLevel) || target instanceof AbstractSmellzzyMonster) {
            return false;
        }

        InfectedEndermanEntity infected = ModEntities.INFECTED_ENDERMAN.get().m_20615_(serverLevel);
        if (infected == null) {
            return false;
        }

        infected.m_7678_(target.m_20185_(), target.m_20186_(), target.m_20189_(), target.m_146908_(), target.m_146909_());
        infected.m_6518_(serverLevel, serverLevel.m_6436_(target.m_20183_()), MobSpawnType.CONVERSION, null, null);
        serverLevel.m_47205_(infected);
        fleshBurst(serverLevel, target);
        target.m_146870_();
        // Same sequence as infect, except that the sound plays at pitch 0.9 instead of 1.0.
        serverLevel.m_5594_(null, target.m_20183_(), ModSounds.TRANSFORMING.get(), SoundSource.HOSTILE, 1.0F, 0.9F);
        return true;
    }
}
