/*
 * Base for hostile monsters that learn to resist a player's weapon. Each hit a player lands on the
 * server is counted per item id, and once an item reaches the hit threshold, its later hits are
 * scaled down to a tenth. Hits with a cure syringe skip the counting and deal full damage. The
 * counts and the adapted set are written to saved data and read back, so adaptation survives
 * reloads. Subclasses query it through the protected helpers.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureSyringeItem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class AbstractSmellzzyMonster extends Monster implements GeoEntity, SmellzzyAnimatable {
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Hit count per weapon key. Counts keep rising past the threshold, and only loading clears
     * them.
     */
    private final Map<String, Integer> hitMemory = new HashMap<>();
    private final Set<String> adaptedWeapons = new HashSet<>();

    protected AbstractSmellzzyMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Only server-side damage whose causing entity is a player is counted; all other damage
        // passes through unchanged.
        if (!m_9236_().m_5776_() && source.m_7639_() instanceof Player player) {
            ItemStack weapon = player.m_21205_();
            if (weapon.m_41720_() instanceof CureSyringeItem) {
                return super.m_6469_(source, amount);
            }

            String key = weaponKey(weapon);
            // merge starts a new key at 1 and adds 1 otherwise. With the default threshold of 15,
            // the fifteenth hit with the same item marks it adapted, and that same hit already
            // takes the reduced damage, e.g. 8.0 becomes 0.8.
            int hits = hitMemory.merge(key, 1, Integer::sum);
            if (hits >= adaptationHitsRequired()) {
                adaptedWeapons.add(key);
            }

            // Weapons the monster has adapted to deal only a tenth of their damage.
            if (adaptedWeapons.contains(key)) {
                amount *= 0.10F;
            }
        }

        return super.m_6469_(source, amount);
    }

    protected boolean hasAdaptedWeapons() {
        return !adaptedWeapons.isEmpty();
    }

    protected boolean isAdaptedTo(DamageSource source) {
        if (source.m_7639_() instanceof Player player) {
            return adaptedWeapons.contains(weaponKey(player.m_21205_()));
        }
        return false;
    }

    protected int adaptationHitsRequired() {
        return 15;
    }

    /**
     * True only when the causing player's main-hand item is a cure syringe, the same test the
     * damage handler uses to skip adaptation.
     */
    protected boolean canCureKill(DamageSource source) {
        return source.m_7639_() instanceof Player player
                && player.m_21205_().m_41720_() instanceof CureSyringeItem;
    }

    private String weaponKey(ItemStack stack) {
        // An empty hand gets its own fixed key, so bare-handed hits are counted and adapted to
        // like any item.
        if (stack.m_41619_()) {
            return "empty";
        }

        // The key is built only from the item's registry namespace and path, so every stack of one
        // item shares a single count whatever its size, damage or tags.
        ResourceLocation id = stack.m_41720_().m_204114_().m_205785_().m_135782_();
        return ResourceLocation.m_214293_(id.m_135827_(), id.m_135815_()).toString();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        CompoundTag hits = new CompoundTag();
        hitMemory.forEach(hits::m_128405_);
        tag.m_128365_("HitMemory", hits);
        // Keys are joined with commas, which the split in the load method reverses.
        tag.m_128359_("AdaptedWeapons", String.join(",", adaptedWeapons));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Both collections are cleared first, so loading replaces state already in memory rather
        // than merging with it.
        hitMemory.clear();
        CompoundTag hits = tag.m_128469_("HitMemory");
        for (String key : hits.m_128431_()) {
            hitMemory.put(key, hits.m_128451_(key));
        }

        adaptedWeapons.clear();
        String serialized = tag.m_128461_("AdaptedWeapons");
        if (!serialized.isBlank()) {
            // Blank pieces are skipped, so stray commas never add an empty key.
            for (String key : serialized.split(",")) {
                if (!key.isBlank()) {
                    adaptedWeapons.add(key);
                }
            }
        }
    }

    /**
     * Stops the current path, zeroes horizontal velocity while keeping the vertical component so
     * falling continues, and zeroes the two movement inputs.
     */
    protected void stopMovement() {
        m_21573_().m_26573_();
        m_20334_(0.0, m_20184_().f_82480_, 0.0);
        m_21564_(0.0F);
        m_21570_(0.0F);
    }
}
