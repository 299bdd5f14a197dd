/*
 * Declares every entity type under the "smellzzy" namespace through the one Forge DeferredRegister
 * held in ENTITIES. Each public constant is a RegistryObject whose supplier runs its Builder chain
 * only when the register fires during registry setup, so loading the class creates no EntityType.
 * Most entries name their own entity class. host() instead lets the single InfectedHostEntity
 * class back many types by capturing a HostVariant in the factory. ENTITIES has to be attached to
 * the mod event bus, and get() on any constant works only after registration has run.
 */
package com.evtenia.smellzzy.registry;

import com.evtenia.smellzzy.entity.HealedPumpkinBakerEntity;
import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;
import com.evtenia.smellzzy.entity.HostVariant;
import com.evtenia.smellzzy.entity.InfectedCreeperEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanBossEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanEntity;
import com.evtenia.smellzzy.entity.InfectedHostEntity;
import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.ParasiteEntity;
import com.evtenia.smellzzy.entity.ParasiteInfectorEntity;
import com.evtenia.smellzzy.entity.ParasiticCoreEntity;
import com.evtenia.smellzzy.entity.PumpkinBakerDwellerEntity;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.entity.StalkingSmellzzyEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    /**
     * Declared first because static fields initialize top to bottom, and every constant below
     * calls ENTITIES.register during that pass, including the ones built through host(); placed
     * lower, it would still be null at those calls.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "smellzzy");

    /**
     * Every direct entry follows this pattern: the registry name and the string given to m_20712_
     * are the same literal, and the constructor reference is the entity factory taking the type
     * and level. DeferredRegister rejects a name already used in ENTITIES.
     */
    public static final RegistryObject<EntityType<SmellzzyDwellerEntity>> SMELLZZY_DWELLER =
            ENTITIES.register("smellzzy_dweller", () -> EntityType.Builder.m_20704_(SmellzzyDwellerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 3.25F)
                    .m_20702_(12)
                    .m_20712_("smellzzy_dweller"));

    public static final RegistryObject<EntityType<PumpkinBakerDwellerEntity>> PUMPKIN_BAKER_DWELLER =
            ENTITIES.register("pumpkin_baker_dweller", () -> EntityType.Builder.m_20704_(PumpkinBakerDwellerEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 3.25F)
                    .m_20702_(12)
                    .m_20712_("pumpkin_baker_dweller"));

    public static final RegistryObject<EntityType<StalkingSmellzzyEntity>> STALKING_SMELLZZY =
            ENTITIES.register("stalking_smellzzy", () -> EntityType.Builder.m_20704_(StalkingSmellzzyEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.0F, 3.25F)
                    .m_20702_(12)
                    .m_20712_("stalking_smellzzy"));

    /**
     * The two healed types use MobCategory.CREATURE, while every other type here, host-based ones
     * included, uses MONSTER; both healed types pass 0.8F and 1.95F to m_20699_ and 10 to
     * m_20702_.
     */
    public static final RegistryObject<EntityType<HealedSmellzzyEntity>> HEALED_SMELLZZY =
            ENTITIES.register("healed_smellzzy", () -> EntityType.Builder.m_20704_(HealedSmellzzyEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("healed_smellzzy"));

    public static final RegistryObject<EntityType<HealedPumpkinBakerEntity>> HEALED_PUMPKIN_BAKER =
            ENTITIES.register("healed_pumpkin_baker", () -> EntityType.Builder.m_20704_(HealedPumpkinBakerEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.8F, 1.95F)
                    .m_20702_(10)
                    .m_20712_("healed_pumpkin_baker"));

    public static final RegistryObject<EntityType<ParasiteEntity>> PARASITE =
            ENTITIES.register("parasite", () -> EntityType.Builder.m_20704_(ParasiteEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.55F, 0.35F)
                    .m_20702_(8)
                    .m_20712_("parasite"));

    public static final RegistryObject<EntityType<ParasiteInfectorEntity>> PARASITE_INFECTOR =
            ENTITIES.register("parasite_infector", () -> EntityType.Builder.m_20704_(ParasiteInfectorEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.25F, 1.0F)
                    .m_20702_(8)
                    .m_20712_("parasite_infector"));

    /**
     * Only INFESTOR and PARASITIC_CORE add m_20719_ to their chains; every other entry leaves it
     * out.
     */
    public static final RegistryObject<EntityType<InfestorEntity>> INFESTOR =
            ENTITIES.register("infestor", () -> EntityType.Builder.m_20704_(InfestorEntity::new, MobCategory.MONSTER)
                    .m_20699_(2.75F, 2.25F)
                    .m_20719_()
                    .m_20702_(12)
                    .m_20712_("infestor"));

    public static final RegistryObject<EntityType<ParasiticCoreEntity>> PARASITIC_CORE =
            ENTITIES.register("parasitic_core", () -> EntityType.Builder.m_20704_(ParasiticCoreEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.0F, 3.0F)
                    .m_20719_()
                    .m_20702_(12)
                    .m_20712_("parasitic_core"));

    /**
     * Each host-based entry gets its own EntityType but the same Java class, InfectedHostEntity.
     * Code that tells them apart has to compare the type object or the variant, not the class. The
     * two floats pass through host() to m_20699_.
     */
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_PIG =
            host("parasite_pig", HostVariant.PIG, 0.9F, 0.9F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_COW =
            host("parasite_cow", HostVariant.COW, 0.95F, 1.4F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> INFECTED_HORSE =
            host("infected_horse", HostVariant.HORSE, 1.4F, 1.6F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_SHEEP =
            host("parasite_sheep", HostVariant.SHEEP, 0.9F, 1.3F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_CHICKEN =
            host("parasite_chicken", HostVariant.CHICKEN, 0.5F, 0.8F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_ZOMBIE =
            host("parasite_zombie", HostVariant.ZOMBIE, 0.7F, 1.95F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_SKELETON =
            host("parasite_skeleton", HostVariant.SKELETON, 0.7F, 1.95F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> PARASITE_SPIDER =
            host("parasite_spider", HostVariant.SPIDER, 1.4F, 0.9F);
    /**
     * INFECTED_ENDERMAN, PARASITE_CREEPER and INFECTED_ENDERMAN_BOSS sit among the host entries
     * but register their own classes directly, so the HostVariant factory in host() does not apply
     * to them.
     */
    public static final RegistryObject<EntityType<InfectedEndermanEntity>> INFECTED_ENDERMAN =
            ENTITIES.register("infected_enderman", () -> EntityType.Builder.m_20704_(InfectedEndermanEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.1F, 3.4F)
                    .m_20702_(10)
                    .m_20712_("infected_enderman"));
    public static final RegistryObject<EntityType<InfectedHostEntity>> FLOATING_PARASITE_PIG =
            host("floating_parasite_pig", HostVariant.FLOATING_PIG, 0.9F, 1.1F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> FLOATING_PARASITE_COW =
            host("floating_parasite_cow", HostVariant.FLOATING_COW, 0.95F, 1.5F);
    public static final RegistryObject<EntityType<InfectedHostEntity>> FLOATING_PARASITE_SHEEP =
            host("floating_parasite_sheep", HostVariant.FLOATING_SHEEP, 0.9F, 1.4F);
    /**
     * FLOATING_PARASITE_CREEPER goes through host() as an InfectedHostEntity, while
     * PARASITE_CREEPER just below uses its own InfectedCreeperEntity class, so a change made in
     * one class does not reach the other.
     */
    public static final RegistryObject<EntityType<InfectedHostEntity>> FLOATING_PARASITE_CREEPER =
            host("floating_parasite_creeper", HostVariant.FLOATING_CREEPER, 0.7F, 1.7F);
    public static final RegistryObject<EntityType<InfectedCreeperEntity>> PARASITE_CREEPER =
            ENTITIES.register("parasite_creeper", () -> EntityType.Builder.m_20704_(InfectedCreeperEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.7F, 1.7F)
                    .m_20702_(8)
                    .m_20712_("parasite_creeper"));
    public static final RegistryObject<EntityType<InfectedHostEntity>> INFECTED_VILLAGER =
            host("infected_villager", HostVariant.VILLAGER, 0.7F, 1.95F);
    public static final RegistryObject<EntityType<InfectedEndermanBossEntity>> INFECTED_ENDERMAN_BOSS =
            ENTITIES.register("infected_enderman_boss", () -> EntityType.Builder.m_20704_(InfectedEndermanBossEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.8F, 4.2F)
                    .m_20702_(12)
                    .m_20712_("infected_enderman_boss"));

    /**
     * The private constructor means the class only holds static registrations and is never
     * instantiated.
     */
    private ModEntities() {
    }

    /**
     * Registers one InfectedHostEntity type, using name for both the registry ID and m_20712_,
     * width and height for m_20699_, and a fixed 8 for m_20702_. For example, host("parasite_pig",
     * HostVariant.PIG, 0.9F, 0.9F) gives a type whose factory builds new InfectedHostEntity(type,
     * level, PIG) on each spawn.
     */
    private static RegistryObject<EntityType<InfectedHostEntity>> host(String name, HostVariant variant, float width, float height) {
        // The explicit type argument pins the builder to InfectedHostEntity so the finished
        // EntityType matches the declared return type; the lambda captures variant, so each type
        // keeps the variant it was registered with.
        return ENTITIES.register(name, () -> EntityType.Builder.<InfectedHostEntity>m_20704_((type, level) -> new InfectedHostEntity(type, level, variant), MobCategory.MONSTER)
                .m_20699_(width, height)
                .m_20702_(8)
                .m_20712_(name));
    }
}
