/*
 * Implements a single-shot stun gun for AbstractSmellzzyMonster entities. With m_41503_(1), the
 * stack value from m_41773_ serves as a charge flag: equal to m_41776_ means empty and 0 means
 * loaded. Using an empty tazer calls reload. Using a loaded one calls findTarget to pick a monster
 * along the player's look ray within RANGE, then stun applies the effects, TAZER_FIRE plays, and
 * the stack is marked empty again.
 */
package com.evtenia.smellzzy.item;

import com.evtenia.smellzzy.entity.AbstractSmellzzyMonster;
import com.evtenia.smellzzy.entity.StalkingSmellzzyEntity;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModSounds;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TazerItem extends Item {
    private static final double RANGE = 12.0D;
    private static final int STUN_TICKS = 100;

    public TazerItem(Properties properties) {
        super(properties.m_41503_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Reloading and messages happen only off the m_5776_ side; the other side returns m_19100_
        // even when the server reloads.
        if (stack.m_41773_() >= stack.m_41776_()) {
            if (!level.m_5776_() && this.reload(player, stack)) {
                player.m_5661_(Component.m_237113_("Tazer reloaded."), true);
                return InteractionResultHolder.m_19096_(stack);
            }
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("The tazer is empty. Carry a Tazer Charge."), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        LivingEntity target = this.findTarget(level, player);
        if (target == null) {
            if (!level.m_5776_()) {
                player.m_5661_(Component.m_237113_("No parasite in range."), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        if (!level.m_5776_()) {
            this.stun(target);
            level.m_5594_(null, target.m_20183_(), ModSounds.TAZER_FIRE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            // Setting the value to m_41776_ sends the next use into the empty branch until a
            // charge is spent.
            stack.m_41721_(stack.m_41776_());
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    private LivingEntity findTarget(Level level, Player player) {
        Vec3 start = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        // The coarse box stretches the player's box 12 blocks along the look vector and grows it
        // by 1.25. The filter below does the precise ray test.
        AABB search = player.m_20191_().m_82369_(look.m_82490_(RANGE)).m_82400_(1.25D);
        return level.m_6443_(LivingEntity.class, search, entity -> this.canStun(entity) && player.m_142582_(entity)).stream()
            .filter(entity -> {
                // This projects the target's mid-height point onto the look ray. A target behind
                // the eye gives a negative along and is rejected, as is one farther than 12 along
                // the ray. The remaining perpendicular offset must give m_82556_ below 1.65.
                Vec3 toTarget = entity.m_20182_().m_82520_(0.0D, entity.m_20206_() * 0.5D, 0.0D).m_82546_(start);
                double along = toTarget.m_82526_(look);
                return along >= 0.0D && along <= RANGE && toTarget.m_82546_(look.m_82490_(along)).m_82556_() < 1.65D;
            })
            .min(Comparator.comparingDouble(entity -> entity.m_20238_(start)))
            .orElse(null);
    }

    private boolean canStun(LivingEntity entity) {
        // The stalker is excluded, so the tazer never targets it even though it is an
        // AbstractSmellzzyMonster.
        return entity instanceof AbstractSmellzzyMonster && !(entity instanceof StalkingSmellzzyEntity);
    }

    private void stun(LivingEntity target) {
        // All three effects last STUN_TICKS, which is 100, with amplifiers 255, 2 and 5.
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, STUN_TICKS, 255, false, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, STUN_TICKS, 2, false, true));
        target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, STUN_TICKS, 5, false, true));
        if (target instanceof Mob mob) {
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
            // Horizontal velocity is zeroed and the vertical part f_82480_ is kept, after clearing
            // navigation and the target.
            mob.m_20334_(0.0D, mob.m_20184_().f_82480_, 0.0D);
        }
    }

    private boolean reload(Player player, ItemStack stack) {
        // Inventory slots are scanned in index order and the first TAZER_CHARGE stack found is
        // used. It loses one item unless f_35937_ is set.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack charge = player.m_150109_().m_8020_(i);
            if (charge.m_150930_(ModItems.TAZER_CHARGE.get())) {
                if (!player.m_150110_().f_35937_) {
                    charge.m_41774_(1);
                }
                stack.m_41721_(0);
                return true;
            }
        }
        return false;
    }
}
