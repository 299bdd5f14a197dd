// Stand-in for the host's net.minecraft.world.level.block.entity.ChestBlockEntity: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** A chest's 27 slots. */
public class ChestBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public int m_6643_() {
        return items.m_6643_();
    }

    @Override
    public boolean m_7983_() {
        return items.m_7983_();
    }

    @Override
    public ItemStack m_8020_(int index) {
        return items.m_8020_(index);
    }

    @Override
    public ItemStack m_7407_(int index, int amount) {
        return items.m_7407_(index, amount);
    }

    @Override
    public ItemStack m_8016_(int index) {
        return items.m_8016_(index);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        items.m_6836_(index, stack);
    }

    /** stillValid: the player is within 8 blocks of the chest's centre. */
    @Override
    public boolean m_6542_(Player player) {
        return player.m_20238_(Vec3.m_82512_(m_58899_())) <= 64.0D;
    }

    @Override
    public void m_6211_() {
        items.m_6211_();
    }
}
