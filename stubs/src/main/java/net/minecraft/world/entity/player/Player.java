// Stand-in for the host's net.minecraft.world.entity.player.Player: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Report;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory;
    private final Abilities abilities;
    /** containerMenu: the open menu, null when none is open. */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, GameProfile gameProfile) {
        this(level, gameProfile, null);
    }

    /** Plain: a player view sharing shareWith's inventory and abilities (the client's player). */
    protected Player(Level level, GameProfile gameProfile, Player shareWith) {
        super(playerType(), level);
        this.gameProfile = gameProfile;
        this.inventory = shareWith != null ? shareWith.inventory : new Inventory(this);
        this.abilities = shareWith != null ? shareWith.abilities : new Abilities();
        if (gameProfile.getId() != null) {
            setUUID(gameProfile.getId());
        }
    }

    @SuppressWarnings("unchecked")
    private static EntityType<? extends net.minecraft.world.entity.LivingEntity> playerType() {
        return (EntityType<? extends net.minecraft.world.entity.LivingEntity>) (EntityType<?>) EntityType.f_20532_;
    }

    /** getGameProfile */
    public GameProfile m_36316_() {
        return gameProfile;
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** getName: the profile name. */
    @Override
    public Component m_7755_() {
        return Component.m_237113_(gameProfile.getName());
    }

    /** getEyeHeight: a standing player's eyes are 1.62 above its feet. */
    @Override
    public float m_20192_() {
        return 1.62F;
    }

    /** getItemBySlot: hands and armour live in the inventory. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (inventory == null) {
            return ItemStack.f_41583_;
        }
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            case FEET -> inventory.f_35975_.get(0);
            case LEGS -> inventory.f_35975_.get(1);
            case CHEST -> inventory.f_35975_.get(2);
            case HEAD -> inventory.f_35975_.get(3);
        };
    }

    /** setItemSlot */
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (inventory == null) {
            return;
        }
        switch (slot) {
            case MAINHAND -> {
                if (inventory.f_35977_ >= 0 && inventory.f_35977_ < 9) {
                    inventory.f_35974_.set(inventory.f_35977_, stack);
                }
            }
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            case FEET -> inventory.f_35975_.set(0, stack);
            case LEGS -> inventory.f_35975_.set(1, stack);
            case CHEST -> inventory.f_35975_.set(2, stack);
            case HEAD -> inventory.f_35975_.set(3, stack);
        }
    }

    /** sendSystemMessage: shown in chat. */
    @Override
    public void m_213846_(Component message) {
        Report.line("[chat] " + message.describe());
    }

    /** displayClientMessage: the action bar, or chat. */
    public void m_5661_(Component message, boolean actionBar) {
        Report.line((actionBar ? "[actionbar] " : "[chat] ") + message.describe());
    }

    /** drop: the stand-in has no item entities, so the stack is reported as dropped and gone. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) {
            Report.line(String.format("[drop] %s at %.1f %.1f %.1f", stack.describe(), m_20185_(), m_20186_(), m_20189_()));
        }
    }

    /**
     * Plain: uses the item held in the hand on this player's level side (the console calls it for
     * the client view first, then the server); the returned stack goes back into the hand.
     */
    public InteractionResult useItem(Level level, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_()) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(level, this, hand);
        ItemStack after = result.m_19095_();
        EquipmentSlot slot = hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
        if (after != stack || after.m_41619_()) {
            m_8061_(slot, after.m_41619_() ? ItemStack.f_41583_ : after);
        }
        return result.m_19089_();
    }

    /** Plain: eating food is reported (there is no hunger here). */
    public void eat(Component name, FoodProperties food) {
        Report.line("[eat] " + name.getString() + " (+" + food.m_38744_() + " food, " + food.m_38745_() + " saturation)");
    }

    /** Plain: closes the open menu. */
    public void closeContainer() {
        f_36096_ = null;
    }
}
