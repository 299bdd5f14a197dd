// Stand-in for the host's net.minecraft.world.level.Level: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * A flat world (grass at y 63, dirt 60-62, stone down to -64, air above) plus the blocks placed in it,
 * the entities in it and its clock. A client view (m_5776_ true) shares all of that with the server level.
 */
public abstract class Level {
    /** Lowest and highest y of the build height. */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;
    /** Surface of the flat world: grass here, dirt below down to DIRT_BOTTOM, stone below that. */
    public static final int GRASS_Y = 63;
    public static final int DIRT_BOTTOM = 60;

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, BLOW
    }

    /** What a client view shares with its server level. */
    private static final class Storage {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
        final Map<Integer, Entity> entities = new LinkedHashMap<>();
        int nextId = 1;
        long gameTime;
        long dayTime;
    }

    private final Storage storage;
    private final boolean clientSide;
    /** random */
    public final RandomSource f_46441_;

    /** A server level with its own storage; its random starts from seed 0. */
    protected Level() {
        this.storage = new Storage();
        this.clientSide = false;
        this.f_46441_ = RandomSource.m_216335_(0L);
    }

    /** A client view of another level: same blocks, entities and clock, but m_5776_() is true. */
    protected Level(Level shared) {
        this.storage = shared.storage;
        this.clientSide = true;
        this.f_46441_ = RandomSource.m_216335_(1L);
    }

    /** isClientSide */
    public boolean m_5776_() {
        return clientSide;
    }

    // ---- clock ----

    /** getGameTime */
    public long m_46467_() {
        return storage.gameTime;
    }

    /** getDayTime */
    public long m_46468_() {
        return storage.dayTime;
    }

    /** Sets the day time, as /time set does (stand-in-internal). */
    public void setDayTime(long time) {
        storage.dayTime = time;
    }

    /** Advances both clocks by one tick (stand-in-internal; ServerLevel.tick calls it). */
    protected void advanceClock() {
        storage.gameTime++;
        storage.dayTime++;
    }

    /** isDay: day time modulo 24000 below 13000. */
    public boolean m_46461_() {
        return Math.floorMod(storage.dayTime, 24000L) < 13000L;
    }

    /** isNight */
    public boolean m_46462_() {
        return !m_46461_();
    }

    /** isThundering: never. */
    public boolean m_46471_() {
        return false;
    }

    // ---- blocks ----

    /** The flat world's block at a height, before anything is placed (stand-in-internal). */
    public static BlockState terrainAt(int y) {
        if (y < MIN_Y || y > GRASS_Y) {
            return Blocks.f_50016_.m_49966_();
        }
        if (y == GRASS_Y) {
            return Blocks.f_50440_.m_49966_();
        }
        return y >= DIRT_BOTTOM ? Blocks.f_50493_.m_49966_() : Blocks.f_50069_.m_49966_();
    }

    /** isLoaded: inside the build height. */
    public boolean m_46749_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() <= MAX_Y;
    }

    /** getBlockState */
    public BlockState m_8055_(BlockPos pos) {
        BlockState placed = storage.blocks.get(pos);
        return placed != null ? placed : terrainAt(pos.m_123342_());
    }

    /** setBlock: false outside the build height or when nothing changes. Makes the block entity of a chest. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos) || m_8055_(pos) == state) {
            return false;
        }
        if (terrainAt(pos.m_123342_()) == state) {
            storage.blocks.remove(pos);
        } else {
            storage.blocks.put(pos, state);
        }
        storage.blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            storage.blockEntities.put(pos, entityBlock.m_142194_(pos, state));
        }
        return true;
    }

    /** getBlockEntity: null where there is none. */
    public BlockEntity m_7702_(BlockPos pos) {
        return storage.blockEntities.get(pos);
    }

    /** destroyBlock: turns the block to air with its break sound; false when it already was air. Drops nothing. */
    public boolean m_46953_(BlockPos pos, boolean dropBlock, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_() || !m_46749_(pos)) {
            return false;
        }
        m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        reportSound(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D,
                state.m_60734_().properties().soundType().breakSound().m_11660_(), SoundSource.BLOCKS, 1.0F, 0.8F);
        return true;
    }

    /** destroyBlock(pos, drop) */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        return m_46953_(pos, dropBlock, null);
    }

    /**
     * getHeightmapPos: the first position above the highest block that counts for the heightmap
     * (WORLD_SURFACE: any non-air; OCEAN_FLOOR: solid; the MOTION_BLOCKING kinds: solid or fluid).
     */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int x = pos.m_123341_();
        int z = pos.m_123343_();
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            BlockState state = m_8055_(new BlockPos(x, y, z));
            boolean counts = switch (type) {
                case WORLD_SURFACE -> !state.m_60795_();
                case OCEAN_FLOOR -> state.m_280296_();
                default -> state.m_280296_() || state.isLiquid();
            };
            if (counts) {
                return new BlockPos(x, y + 1, z);
            }
        }
        return new BlockPos(x, MIN_Y, z);
    }

    /** noCollision(box): no solid block overlaps the box. */
    public boolean m_45772_(AABB box) {
        int x1 = (int) Math.floor(box.f_82288_), x2 = (int) Math.ceil(box.f_82291_) - 1;
        int y1 = (int) Math.floor(box.f_82289_), y2 = (int) Math.ceil(box.f_82292_) - 1;
        int z1 = (int) Math.floor(box.f_82290_), z2 = (int) Math.ceil(box.f_82293_) - 1;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                for (int z = z1; z <= z2; z++) {
                    if (m_8055_(new BlockPos(x, y, z)).m_280296_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** noCollision(entity, box): blocks only; entities never collide with each other here. */
    public boolean m_45756_(Entity entity, AABB box) {
        return m_45772_(box);
    }

    // ---- entities ----

    /** addFreshEntity: gives the entity the next id (from 1), keeps it, then calls onAddedToWorld(). */
    public boolean m_7967_(Entity entity) {
        if (entity == null || entity.isRemoved() || storage.entities.containsValue(entity)) {
            return false;
        }
        int id = storage.nextId++;
        entity.setId(id);
        storage.entities.put(id, entity);
        entity.onAddedToWorld();
        return true;
    }

    /** The entities not removed, in id order (stand-in-internal). */
    public List<Entity> entities() {
        return entitiesOf(Entity.class);
    }

    /** The entities of the class not removed, in id order (stand-in-internal). */
    protected final <T extends Entity> List<T> entitiesOf(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : storage.entities.values()) {
            if (!e.isRemoved() && type.isInstance(e)) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** Ticks every entity not removed, then forgets the removed ones (stand-in-internal; ServerLevel.tick). */
    protected void tickEntities() {
        for (Entity e : new ArrayList<>(storage.entities.values())) {
            if (!e.isRemoved()) {
                e.m_8119_();
            }
        }
        storage.entities.values().removeIf(Entity::isRemoved);
    }

    /** getEntity: by id, null when absent or removed. */
    public Entity m_6815_(int id) {
        Entity e = storage.entities.get(id);
        return e == null || e.isRemoved() ? null : e;
    }

    /** players */
    public List<? extends Player> m_6907_() {
        return entitiesOf(Player.class);
    }

    /** getPlayerByUUID: null when no player has it. */
    public Player m_46003_(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        for (Player p : m_6907_()) {
            if (uuid.equals(p.m_20148_())) {
                return p;
            }
        }
        return null;
    }

    /** getNearestPlayer(entity, range): the closest player within range of the entity (any distance when range < 0). */
    public Player m_45930_(Entity entity, double range) {
        return m_45924_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), range, false);
    }

    /** getNearestPlayer(x, y, z, range, creativeOnlyIfNotUsed): the closest player within range of the point. */
    public Player m_45924_(double x, double y, double z, double range, boolean unused) {
        Player nearest = null;
        double best = Double.MAX_VALUE;
        for (Player p : m_6907_()) {
            double d = p.m_20275_(x, y, z);
            if ((range < 0.0D || d < range * range) && d < best) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** getEntitiesOfClass(class, box): the entities of the class whose box overlaps it. */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** getEntitiesOfClass(class, box, predicate) */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (T t : entitiesOf(type)) {
            if (t.m_20191_().m_82381_(box) && predicate.test(t)) {
                found.add(t);
            }
        }
        return found;
    }

    // ---- sounds and effects ----

    /** playSound at the centre of a block. */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /**
     * playSound at a point. On the server it reaches every player but `except` within 16 blocks
     * (16 x volume when louder); on a client view only a call made for the local player (non-null) sounds.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        reportSound(except, x, y, z, sound.m_11660_(), source, volume, pitch);
    }

    /**
     * explode: reports the blast and its sound, and hurts every living entity (but the source) within
     * twice the radius: impact = 1 - distance / (2 x radius), damage = (impact^2 + impact) / 2 x 7 x 2 x radius + 1,
     * blamed on the source when it is a living entity. Blocks are left as they are.
     */
    public void m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        if (clientSide) {
            return;
        }
        standin.Report.line(String.format(Locale.ROOT, "[explosion] power %s at %.1f %.1f %.1f (%s)", radius, x, y, z, interaction));
        reportSound(null, x, y, z, new ResourceLocation("minecraft", "entity.generic.explode"), SoundSource.BLOCKS, 4.0F, 1.0F);
        double reach = radius * 2.0D;
        for (LivingEntity living : m_45976_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
            if (living == source) {
                continue;
            }
            double distance = Math.sqrt(living.m_20275_(x, y, z)) / reach;
            if (distance > 1.0D) {
                continue;
            }
            double impact = 1.0D - distance;
            float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
            DamageSource cause = source instanceof LivingEntity attacker
                    ? living.m_269291_().mobAttack(attacker) : living.m_269291_().generic();
            living.m_6469_(cause, damage);
        }
    }

    /** Writes the "[sound] ..." line when someone hears it (see m_6263_). */
    private void reportSound(Player except, double x, double y, double z, ResourceLocation id, SoundSource source, float volume, float pitch) {
        boolean heard;
        if (clientSide) {
            heard = except != null;
        } else {
            double range = volume > 1.0F ? 16.0D * volume : 16.0D;
            heard = anyPlayerWithin(x, y, z, range, except);
        }
        if (heard) {
            standin.Report.line(String.format(Locale.ROOT, "[sound] %s at %.1f %.1f %.1f (%s %s %s)", id, x, y, z, source, volume, pitch));
        }
    }

    /** Whether a player other than `except` is within range of the point (stand-in-internal). */
    protected boolean anyPlayerWithin(double x, double y, double z, double range, Player except) {
        for (Player p : m_6907_()) {
            if (p != except && p.m_20275_(x, y, z) <= range * range) {
                return true;
            }
        }
        return false;
    }
}
