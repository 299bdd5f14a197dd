// Stand-in for the host's net.minecraft.world.entity.EntityType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of entity: how to make one, its category and size, and the attributes it was given
 * (from EntityAttributeCreationEvent through setAttributes, or from the vanilla mob's own
 * createAttributes for the vanilla types below).
 */
public class EntityType<T extends Entity> {
    /** PLAYER: made by the player classes, never through create. */
    public static final EntityType<Entity> f_20532_ = vanilla("player",
            (type, level) -> null, MobCategory.MISC, 0.6F, 1.8F,
            () -> LivingEntity.m_21183_()
                    .m_22268_(Attributes.f_22276_, 20.0)
                    .m_22268_(Attributes.f_22279_, 0.1)
                    .m_22268_(Attributes.f_22281_, 1.0)
                    .m_22265_());
    /** PIG */
    public static final EntityType<Pig> f_20510_ = vanilla("pig", Pig::new, MobCategory.CREATURE, 0.9F, 0.9F,
            () -> Pig.createAttributes().m_22265_());
    /** CHICKEN */
    public static final EntityType<Chicken> f_20555_ = vanilla("chicken", Chicken::new, MobCategory.CREATURE, 0.4F, 0.7F,
            () -> Chicken.createAttributes().m_22265_());
    /** COW */
    public static final EntityType<Cow> f_20557_ = vanilla("cow", Cow::new, MobCategory.CREATURE, 0.9F, 1.4F,
            () -> Cow.createAttributes().m_22265_());
    /** HORSE */
    public static final EntityType<Horse> f_20457_ = vanilla("horse", Horse::new, MobCategory.CREATURE, 1.3965F, 1.6F,
            () -> Horse.createAttributes().m_22265_());
    /** SHEEP */
    public static final EntityType<Sheep> f_20520_ = vanilla("sheep", Sheep::new, MobCategory.CREATURE, 0.9F, 1.3F,
            () -> Sheep.createAttributes().m_22265_());
    /** ZOMBIE */
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Zombie::new, MobCategory.MONSTER, 0.6F, 1.95F,
            () -> Zombie.createAttributes().m_22265_());
    /** SKELETON */
    public static final EntityType<Skeleton> f_20524_ = vanilla("skeleton", Skeleton::new, MobCategory.MONSTER, 0.6F, 1.99F,
            () -> Skeleton.createAttributes().m_22265_());
    /** SPIDER */
    public static final EntityType<Spider> f_20479_ = vanilla("spider", Spider::new, MobCategory.MONSTER, 1.4F, 0.9F,
            () -> Spider.createAttributes().m_22265_());
    /** ENDERMAN */
    public static final EntityType<EnderMan> f_20566_ = vanilla("enderman", EnderMan::new, MobCategory.MONSTER, 0.6F, 2.9F,
            () -> EnderMan.createAttributes().m_22265_());
    /** CREEPER */
    public static final EntityType<Creeper> f_20558_ = vanilla("creeper", Creeper::new, MobCategory.MONSTER, 0.6F, 1.7F,
            () -> Creeper.createAttributes().m_22265_());
    /** VILLAGER */
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Villager::new, MobCategory.MISC, 0.6F, 1.95F,
            () -> Villager.createAttributes().m_22265_());

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;
    private AttributeSupplier attributes;
    private Supplier<AttributeSupplier> defaultAttributes;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String id, EntityFactory<T> factory, MobCategory category,
                                                            float width, float height, Supplier<AttributeSupplier> attributes) {
        EntityType<T> type = new EntityType<>(factory, category, width, height, id);
        type.defaultAttributes = attributes;
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    /** create: a new entity of this type in the level (not yet added to it). */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /** getCategory */
    public MobCategory m_20674_() {
        return category;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    /** The attributes registered for this type (EntityAttributeCreationEvent). */
    public void setAttributes(AttributeSupplier supplier) {
        this.attributes = supplier;
    }

    /** The attributes this type was given, or null when it was given none. */
    public AttributeSupplier getAttributes() {
        if (attributes == null && defaultAttributes != null) {
            attributes = defaultAttributes.get();
        }
        return attributes;
    }

    /** The registry id, or null before registration. */
    public ResourceLocation key() {
        return ForgeRegistries.ENTITY_TYPES.getKey(this);
    }

    /** Translation key, "entity.<namespace>.<path>". */
    public String descriptionId() {
        ResourceLocation key = key();
        return key == null ? "entity.minecraft." + name : "entity." + key.m_135827_() + "." + key.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation key = key();
        return key == null ? name : key.toString();
    }

    /** Makes a new entity of a type in a level. */
    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange: there is no client tracking here. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** fireImmune: there is no fire here. */
        public Builder<T> m_20719_() {
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, name);
        }
    }
}
