// Stand-in for the host's net.minecraft.world.entity.Entity: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Anything in the world: position, rotation, motion, a box from its type's size, synched and
 * persistent data, name, removal, and save/load through a CompoundTag.
 *
 * A tick (m_8119_) counts f_19797_, runs tickBody (living things: effects, swing, AI), then
 * applies the motion: straight-line movement stopped by solid blocks (asked of the level with
 * m_45756_), plain gravity unless no-gravity, drag, and landing on the first solid block.
 */
public abstract class Entity {
    private static final double GRAVITY = 0.08;
    private static final double EPS = 1.0E-4;

    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** hasImpulse: set when motion was changed by a push; cleared after each move. */
    public boolean f_19812_;
    /** horizontalCollision: the last move was stopped sideways by a block. */
    public boolean f_19862_;

    private final EntityType<?> type;
    private final Level level;
    private int id;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private float fallDistance;
    private boolean noGravity;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private Component customName;
    private boolean customNameVisible;
    private CompoundTag persistentData;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        m_8097_();
    }

    /** defineSynchedData: subclasses define their entries with f_19804_.m_135372_. */
    protected void m_8097_() {
    }

    // ---- identity -------------------------------------------------------------------------

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** The level sets the id when the entity is added. */
    public void setId(int id) {
        this.id = id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** Forge: data kept with the entity under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- position and rotation ------------------------------------------------------------

    /** getX */
    public double m_20185_() {
        return x;
    }

    /** getY */
    public double m_20186_() {
        return y;
    }

    /** getZ */
    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
        fallDistance = 0.0F;
    }

    /** moveTo: position and rotation. */
    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        m_6034_(x, y, z);
        m_146922_(yaw);
        m_146926_(pitch);
    }

    /** getYRot (yaw, degrees) */
    public float m_146908_() {
        return yRot;
    }

    /** getXRot (pitch, degrees) */
    public float m_146909_() {
        return xRot;
    }

    /** setYRot */
    public void m_146922_(float yaw) {
        if (Float.isFinite(yaw)) {
            this.yRot = yaw;
        }
    }

    /** setXRot */
    public void m_146926_(float pitch) {
        if (Float.isFinite(pitch)) {
            this.xRot = Math.max(-90.0F, Math.min(90.0F, pitch));
        }
    }

    /** getBbWidth */
    public float m_20205_() {
        return type.width();
    }

    /** getBbHeight */
    public float m_20206_() {
        return type.height();
    }

    /** getEyeHeight */
    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** getLookAngle: unit vector from yaw and pitch (yaw 0 faces +z). */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    /** getBoundingBox: the type's size centred on x/z, standing on y. */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** distanceToSqr */
    public double m_20275_(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    /** distanceToSqr */
    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    // ---- motion ---------------------------------------------------------------------------

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** isInWater: the block at the feet is water. */
    public boolean m_20072_() {
        return level.m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
    }

    // ---- state flags ----------------------------------------------------------------------

    /** isSprinting */
    public boolean m_20142_() {
        return sprinting;
    }

    /** setSprinting */
    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** isShiftKeyDown (sneaking) */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    // ---- names and messages ---------------------------------------------------------------

    /** getName: the custom name, else the type's translated name. */
    public Component m_7755_() {
        return customName != null ? customName : Component.m_237115_(type.descriptionId());
    }

    /** getCustomName: null when it has none. */
    public Component m_7770_() {
        return customName;
    }

    /** setCustomName */
    public void m_6593_(Component name) {
        this.customName = name;
    }

    /** setCustomNameVisible */
    public void m_20340_(boolean visible) {
        this.customNameVisible = visible;
    }

    /** sendSystemMessage: nothing for a plain entity; players show it. */
    public void m_213846_(Component message) {
    }

    // ---- sounds ---------------------------------------------------------------------------

    /** playSound: played through the level at this entity. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (sound != null) {
            level.m_5594_((Player) null, m_20183_(), sound, soundSource(), volume, pitch);
        }
    }

    /** The sound category: players, hostile for monsters, neutral otherwise. */
    protected SoundSource soundSource() {
        if (this instanceof Player) {
            return SoundSource.PLAYERS;
        }
        return type.m_20674_() == MobCategory.MONSTER ? SoundSource.HOSTILE : SoundSource.NEUTRAL;
    }

    // ---- damage and life ------------------------------------------------------------------

    /** damageSources */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    /** hurt: a plain entity takes no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** causeFallDamage: none for a plain entity. */
    public boolean m_142535_(float fallDistance, float damageMultiplier, DamageSource source) {
        return false;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !isRemoved();
    }

    /** kill */
    public void m_6074_() {
        m_142687_(RemovalReason.KILLED);
    }

    /** discard */
    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    /** remove */
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /** Forge: called by the level once the entity is in it. */
    public void onAddedToWorld() {
    }

    /** interact: what a player's use on this entity does. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // ---- ticking --------------------------------------------------------------------------

    /** tick */
    public void m_8119_() {
        if (isRemoved()) {
            return;
        }
        f_19797_++;
        tickBody();
        if (!isRemoved()) {
            applyMotion();
        }
    }

    /** What runs each tick before the motion is applied (living things: effects, swing, AI). */
    protected void tickBody() {
    }

    /**
     * Moves by the delta movement in a straight line: sideways unless a solid block is in the
     * way (then the blocked axis stops), down until the first solid block (landing) and up until
     * a ceiling; then gravity, drag and landing damage.
     */
    protected void applyMotion() {
        double dx = deltaMovement.f_82479_;
        double dy = deltaMovement.f_82480_;
        double dz = deltaMovement.f_82481_;
        double half = m_20205_() / 2.0;
        double height = m_20206_();

        f_19862_ = false;
        if (dx != 0.0 || dz != 0.0) {
            if (isFree(x + dx, z + dz, half, height)) {
                x += dx;
                z += dz;
            } else {
                f_19862_ = true;
                if (dx != 0.0 && isFree(x + dx, z, half, height)) {
                    x += dx;
                } else {
                    dx = 0.0;
                }
                if (dz != 0.0 && isFree(x, z + dz, half, height)) {
                    z += dz;
                } else {
                    dz = 0.0;
                }
            }
        }

        boolean landed = false;
        if (dy < 0.0) {
            double target = y + dy;
            for (int layer = (int) Math.floor(y + EPS) - 1; layer >= (int) Math.floor(target); layer--) {
                if (!layerFree(layer, half)) {
                    target = layer + 1;
                    landed = true;
                    break;
                }
            }
            fallDistance += (float) (y - target);
            y = target;
            if (landed) {
                dy = 0.0;
            }
        } else if (dy > 0.0) {
            double target = y + dy;
            for (int layer = (int) Math.floor(y + height - EPS) + 1; layer <= (int) Math.floor(target + height - EPS); layer++) {
                if (!layerFree(layer, half)) {
                    target = layer - height;
                    dy = 0.0;
                    break;
                }
            }
            y = Math.max(y, target);
            fallDistance = 0.0F;
        }
        onGround = landed;

        if (m_20072_()) {
            fallDistance = 0.0F;
        } else if (landed && fallDistance > 0.0F) {
            float fell = fallDistance;
            fallDistance = 0.0F;
            m_142535_(fell, 1.0F, m_269291_().fall());
        }
        if (landed) {
            fallDistance = 0.0F;
        }

        if (!noGravity) {
            dy -= GRAVITY;
        }
        dy *= 0.98;
        double drag = onGround ? 0.546 : 0.91;
        dx *= drag;
        dz *= drag;
        deltaMovement = new Vec3(Math.abs(dx) < 0.003 ? 0.0 : dx, Math.abs(dy) < 0.003 && noGravity ? 0.0 : dy,
                Math.abs(dz) < 0.003 ? 0.0 : dz);
        f_19812_ = false;
    }

    private boolean isFree(double px, double pz, double half, double height) {
        return level.m_45756_(this, new AABB(px - half + EPS, y + EPS, pz - half + EPS,
                px + half - EPS, y + height - EPS, pz + half - EPS));
    }

    /** No solid block in one block layer under the entity's footprint. */
    private boolean layerFree(int layer, double half) {
        return level.m_45756_(this, new AABB(x - half + EPS, layer + EPS, z - half + EPS,
                x + half - EPS, layer + 1 - EPS, z + half - EPS));
    }

    // ---- save and load --------------------------------------------------------------------

    /** saveWithoutId: the entity's state into the tag (then m_7380_), returning the tag. */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", fallDistance);
        tag.m_128379_("OnGround", onGround);
        tag.m_128362_("UUID", uuid);
        if (noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        if (customNameVisible) {
            tag.m_128379_("CustomNameVisible", true);
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData);
        }
        m_7380_(tag);
        return tag;
    }

    /** load: restores what m_20240_ wrote (then m_7378_). */
    public void m_20258_(CompoundTag tag) {
        m_6034_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"));
        deltaMovement = new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ"));
        m_146922_(tag.m_128457_("Yaw"));
        m_146926_(tag.m_128457_("Pitch"));
        fallDistance = tag.m_128457_("FallDistance");
        onGround = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        noGravity = tag.m_128471_("NoGravity");
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        customNameVisible = tag.m_128471_("CustomNameVisible");
        persistentData = tag.m_128441_("ForgeData") ? tag.m_128469_("ForgeData") : null;
        m_7378_(tag);
    }

    /** addAdditionalSaveData */
    public void m_7380_(CompoundTag tag) {
    }

    /** readAdditionalSaveData */
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return String.format("%s #%d at %.2f %.2f %.2f", type, id, x, y, z);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
