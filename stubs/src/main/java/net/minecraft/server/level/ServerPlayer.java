// Stand-in for the host's net.minecraft.server.level.ServerPlayer: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.crafting.Recipe;
import standin.Report;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    /** server */
    public final MinecraftServer f_8924_;
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    private final Set<ResourceLocation> knownRecipes = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile) {
        super(level, gameProfile);
        this.f_8924_ = server;
        this.f_8906_ = new ServerGamePacketListenerImpl(this);
    }

    /** tick: like the host, a menu that is no longer valid (m_6875_) is closed, its screen too. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) {
            Minecraft minecraft = Minecraft.m_91087_();
            if (minecraft != null && minecraft.f_91080_ instanceof AbstractContainerScreen<?>) {
                minecraft.m_91152_(null);
            }
            closeContainer();
        }
    }

    /** serverLevel */
    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** awardRecipes: unlocks the recipes not yet known; reports them and returns how many. */
    public int m_7281_(Collection<Recipe<?>> recipes) {
        List<String> unlocked = new ArrayList<>();
        for (Recipe<?> recipe : recipes) {
            if (knownRecipes.add(recipe.m_6423_())) {
                unlocked.add(recipe.m_6423_().toString());
            }
        }
        if (!unlocked.isEmpty()) {
            Report.line("[recipes] unlocked: " + String.join(", ", unlocked));
        }
        return unlocked.size();
    }
}
