/*
 * A companion mob that bonds to the first player who interacts with it on the server. It then
 * follows that owner, fights monsters near them and carries items in its hand and armour slots.
 * Items are equipped by right-clicking with them, or through a menu whose container maps five
 * indices straight onto the mob's equipment slots. The owner and the equipment are saved. When the
 * companion dies, the world's cure state is reset and a Smellzzy Dweller is spawned in its place.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.menu.HealedSmellzzyMenu;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class HealedSmellzzyEntity extends PathfinderMob implements GeoEntity, SmellzzyAnimatable {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation ATTACK = RawAnimation.begin().thenLoop("attack");
    /**
     * Menu index order: 0 is the main hand, and 1 to 4 are head, chest, legs and feet.
     * slotForMenuIndex depends on this order.
     */
    private static final EquipmentSlot[] MENU_EQUIPMENT_SLOTS = {
            EquipmentSlot.MAINHAND,
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
    };

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    @Nullable
    private UUID ownerUuid;

    public HealedSmellzzyEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Set to zero so killing the companion gives no experience.
        f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the base mob attributes with 900 health, attack 5, speed 0.30, a 48-block follow
        // range and 0.35 knockback resistance.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 900.0)
                .m_22268_(Attributes.f_22281_, 5.0)
                .m_22268_(Attributes.f_22279_, 0.30)
                .m_22268_(Attributes.f_22277_, 48.0)
                .m_22268_(Attributes.f_22278_, 0.35);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take precedence. Following the owner outranks melee, and both claim
        // movement, so the companion breaks off a fight to catch up once the follow goal starts.
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(1, new FollowOwnerGoal(this));
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.1, true));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.75));
        f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));

        // Only Monster instances are considered, checked at a random interval of 10 with sight
        // required, then filtered by shouldDefendAgainst.
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Monster.class, 10, true, false, this::shouldDefendAgainst));
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack heldItem = player.m_21120_(hand);
        // Bonding happens on the first server-side interaction by anyone, before any other
        // handling. The clicking player becomes owner even if the same click then opens the menu
        // or equips an item.
        if (!m_9236_().m_5776_() && ownerUuid == null) {
            setOwner(player.m_20148_());
            player.m_213846_(Component.m_237113_("Healed Smellzzy is now bonded to you.").m_130940_(ChatFormatting.DARK_GREEN));
        }

        // An empty hand opens the equipment menu only when the player is a server player; the
        // result comes from the sided success helper.
        if (heldItem.m_41619_() && player instanceof ServerPlayer serverPlayer) {
            openInventory(serverPlayer);
            return InteractionResult.m_19078_(m_9236_().m_5776_());
        }

        // Only the owner may hand over equipment, as only the owner may open the menu.
        if (!heldItem.m_41619_() && (ownerUuid == null || ownerUuid.equals(player.m_20148_()))
                && equipFromInteraction(player, heldItem)) {
            return InteractionResult.m_19078_(m_9236_().m_5776_());
        }

        return super.m_6071_(player, hand);
    }

    public void openInventory(ServerPlayer player) {
        // Refused beyond 8 blocks (64 is the squared distance), or for anyone other than a set
        // owner.
        if (m_20280_(player) > 64.0 || (ownerUuid != null && !ownerUuid.equals(player.m_20148_()))) {
            return;
        }

        // The entity's numeric id is written into the extra data sent with the open request.
        NetworkHooks.openScreen(player, new SimpleMenuProvider(
                (containerId, playerInventory, playerEntity) -> new HealedSmellzzyMenu(containerId, playerInventory, this),
                Component.m_237115_("container.smellzzy.healed_smellzzy")
        ), buffer -> buffer.writeInt(m_19879_()));
    }

    /**
     * Returns a live view rather than a copy. Every read and write goes straight to the mob's
     * equipment through the index mapping, so the menu and the mob can't drift apart.
     */
    public Container createEquipmentContainer() {
        return new Container() {
            @Override
            public int m_6643_() {
                return MENU_EQUIPMENT_SLOTS.length;
            }

            @Override
            public boolean m_7983_() {
                for (EquipmentSlot slot : MENU_EQUIPMENT_SLOTS) {
                    if (!m_6844_(slot).m_41619_()) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public ItemStack m_8020_(int index) {
                EquipmentSlot slot = slotForMenuIndex(index);
                // Out-of-range indices read as the empty stack instead of throwing.
                return slot == null ? ItemStack.f_41583_ : m_6844_(slot);
            }

            @Override
            public ItemStack m_7407_(int index, int amount) {
                ItemStack stack = m_8020_(index);
                // Removing at least the whole count hands off to removeItemNoUpdate, which clears
                // the slot. A smaller amount splits the equipped stack in place, e.g. taking 3
                // from a 5-stack leaves 2 equipped.
                if (stack.m_41619_() || amount <= 0) {
                    return ItemStack.f_41583_;
                }
                if (stack.m_41613_() <= amount) {
                    return m_8016_(index);
                }

                ItemStack removed = stack.m_41620_(amount);
                m_6596_();
                return removed;
            }

            @Override
            public ItemStack m_8016_(int index) {
                ItemStack stack = m_8020_(index);
                if (stack.m_41619_()) {
                    return ItemStack.f_41583_;
                }

                // The copy is taken before the slot is cleared, because the slot's own stack is
                // replaced.
                ItemStack removed = stack.m_41777_();
                m_6836_(index, ItemStack.f_41583_);
                return removed;
            }

            @Override
            public void m_6836_(int index, ItemStack stack) {
                EquipmentSlot slot = slotForMenuIndex(index);
                if (slot == null) {
                    return;
                }

                // A slot holds at most one item: a copy trimmed to count 1 is stored, and the
                // given stack itself is not modified.
                ItemStack copy = stack.m_41777_();
                if (!copy.m_41619_()) {
                    copy.m_41764_(1);
                }
                m_8061_(slot, copy);
                if (!copy.m_41619_()) {
                    m_21409_(slot, 1.0F);
                }
                // Routes to the override below, which marks the mob itself.
                m_6596_();
            }

            @Override
            public void m_6596_() {
                // Any change makes the mob persistent, so a companion whose gear was edited is not
                // despawned.
                HealedSmellzzyEntity.this.m_21530_();
            }

            @Override
            public boolean m_6542_(Player player) {
                // Uses the same 8-block and owner checks as openInventory, and also requires the
                // mob to be alive, so the menu stops being valid if it dies or the player walks
                // away.
                return m_6084_() && m_20280_(player) <= 64.0 && (ownerUuid == null || ownerUuid.equals(player.m_20148_()));
            }

            @Override
            public void m_6211_() {
                // Clears through setItem, so each slot gets the same change handling.
                for (int i = 0; i < m_6643_(); i++) {
                    m_6836_(i, ItemStack.f_41583_);
                }
            }
        };
    }

    /**
     * Returns true for any equippable item on both sides, but only the server changes equipment.
     * One item leaves the player's hand (none in creative mode). The replaced item goes to the
     * player's inventory, or is dropped if it doesn't fit.
     */
    private boolean equipFromInteraction(Player player, ItemStack heldItem) {
        EquipmentSlot slot = getEquipmentSlotFor(heldItem);
        if (slot == null) {
            return false;
        }

        if (!m_9236_().m_5776_()) {
            ItemStack copy = heldItem.m_41777_();
            copy.m_41764_(1);
            // The old item is copied before it is overwritten so it can be handed back.
            ItemStack previous = m_6844_(slot).m_41777_();
            m_8061_(slot, copy);
            m_21409_(slot, 1.0F);

            if (!player.m_150110_().f_35937_) {
                heldItem.m_41774_(1);
            }
            if (!previous.m_41619_() && !player.m_150109_().m_36054_(previous)) {
                player.m_36176_(previous, false);
            }

            player.m_213846_(Component.m_237113_("Equipped Healed Smellzzy: " + copy.m_41786_().getString()).m_130940_(ChatFormatting.GRAY));
        }
        return true;
    }

    private boolean shouldDefendAgainst(@Nullable LivingEntity target) {
        // Players are never targets. With an owner present in this level, only monsters within 20
        // blocks (400 squared) of that owner qualify; with no owner found, any living monster
        // does.
        if (target == null || !target.m_6084_() || target instanceof Player) {
            return false;
        }

        Player owner = getOwner();
        return owner == null || target.m_20280_(owner) <= 400.0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().m_5776_()) {
            Player owner = getOwner();
            // Past 26 blocks (676 squared) from the owner, the target is dropped so the companion
            // can return.
            if (owner != null && m_20280_(owner) > 676.0) {
                m_6710_(null);
            }

            LivingEntity target = m_5448_();
            // The swinging flag is cleared when there is no live target within 4 blocks (16
            // squared), which also ends the attack animation chosen below.
            if (target == null || !target.m_6084_() || m_20280_(target) > 16.0) {
                f_20911_ = false;
            }
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // On the server, death reverts the world's cure: the cured flag and progress are reset. A
        // Smellzzy Dweller is then created at the same position and rotation, initialised as a
        // conversion spawn, and added before the normal death handling runs.
        if (!m_9236_().m_5776_() && m_9236_() instanceof ServerLevel serverLevel) {
            SmellzzyWorldData data = SmellzzyWorldData.get(serverLevel);
            data.setSmellzzyCured(false);
            data.setCureProgress(0);

            SmellzzyDwellerEntity boss = ModEntities.SMELLZZY_DWELLER.get().m_20615_(m_9236_());
            if (boss != null) {
                boss.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
                boss.m_6518_(serverLevel, serverLevel.m_6436_(m_20183_()), MobSpawnType.CONVERSION, null, null);
                serverLevel.m_7967_(boss);
            }
        }
        super.m_6667_(source);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a 4-tick transition. Attack plays only while swinging at a live target within 4
        // blocks; otherwise walk plays while moving, else idle.
        controllers.add(new AnimationController<>(this, "main", 4, state -> {
            LivingEntity target = m_5448_();
            boolean attacking = f_20911_ && target != null && target.m_6084_() && m_20280_(target) <= 16.0;
            return state.setAndContinue(attacking ? ATTACK : state.isMoving() ? WALK : IDLE);
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    public void setOwner(@Nullable UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    @Nullable
    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    @Nullable
    public Player getOwner() {
        // Finds only a player currently in this level. An owner who is offline or elsewhere gives
        // null, which the follow goal and shouldDefendAgainst treat as having no owner.
        return ownerUuid == null ? null : m_9236_().m_46003_(ownerUuid);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUuid != null) {
            tag.m_128362_("Owner", ownerUuid);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The owner is cleared when the tag has none, so loading never keeps an earlier owner.
        ownerUuid = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;

        // Stacks stored under "Inventory" are equipped into matching empty slots.
        ListTag inventory = tag.m_128437_("Inventory", 10);
        for (int i = 0; i < inventory.size(); i++) {
            CompoundTag stackTag = inventory.m_128728_(i);
            ItemStack stack = ItemStack.m_41712_(stackTag);
            EquipmentSlot slot = getEquipmentSlotFor(stack);
            if (slot != null && m_6844_(slot).m_41619_()) {
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(1);
                m_8061_(slot, copy);
                m_21409_(slot, 1.0F);
            }
        }
    }

    @Override
    public String modelName() {
        return "smellzzy_healed";
    }

    @Override
    public String textureName() {
        return "smellzzy_healed";
    }

    @Override
    public String animationName() {
        return "smellzzy_healed";
    }

    @Override
    public String animationStateName() {
        // Walk is reported once the squared horizontal speed exceeds 0.0008, about 0.028 blocks
        // per tick.
        return m_20184_().m_165925_() > 0.0008 ? "walk" : "idle";
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return ModSounds.HEALING.get();
    }

    @Nullable
    private static EquipmentSlot getEquipmentSlotFor(ItemStack stack) {
        // Armour goes to its own slot. Tiered tools and weapons, and any other damageable item
        // that isn't armour, go to the main hand. Everything else, the empty stack included, gives
        // null and can't be equipped.
        if (stack.m_41720_() instanceof ArmorItem armorItem) {
            return armorItem.m_40402_();
        }
        if (stack.m_41720_() instanceof TieredItem || (stack.m_41763_() && !(stack.m_41720_() instanceof ArmorItem))) {
            return EquipmentSlot.MAINHAND;
        }
        return null;
    }

    @Nullable
    private static EquipmentSlot slotForMenuIndex(int index) {
        return index >= 0 && index < MENU_EQUIPMENT_SLOTS.length ? MENU_EQUIPMENT_SLOTS[index] : null;
    }

    /**
     * Moves toward the owner or, when no owner is in the level, the nearest player within 48
     * blocks. It starts beyond 4 blocks (16 squared) and continues until within 3 (9 squared), a
     * gap that avoids stopping and restarting at one distance.
     */
    private static class FollowOwnerGoal extends Goal {
        private final HealedSmellzzyEntity mob;
        private Player target;

        FollowOwnerGoal(HealedSmellzzyEntity mob) {
            this.mob = mob;
            m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            target = Optional.ofNullable(mob.getOwner()).orElseGet(() -> mob.m_9236_().m_45930_(mob, 48.0));
            return target != null && target.m_20280_(mob) > 16.0;
        }

        @Override
        public boolean m_8045_() {
            return target != null && target.m_6084_() && target.m_20280_(mob) > 9.0;
        }

        @Override
        public void m_8037_() {
            if (target == null) {
                return;
            }

            mob.m_21563_().m_24960_(target, 20.0F, 20.0F);
            // Beyond 24 blocks (576 squared), it teleports to a point two blocks back along the
            // player's look direction, at the player's height, instead of pathing there.
            if (target.m_20280_(mob) > 576.0 && mob.m_9236_() instanceof ServerLevel) {
                Vec3 behind = target.m_20182_().m_82546_(target.m_20154_().m_82541_().m_82490_(2.0));
                mob.m_7678_(behind.f_82479_, target.m_20186_(), behind.f_82481_, mob.m_146908_(), mob.m_146909_());
                mob.m_21573_().m_26573_();
            } else {
                // Paths toward the player at 1.15 times normal speed.
                mob.m_21573_().m_5624_(target, 1.15);
            }
        }
    }
}
