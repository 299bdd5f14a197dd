// Stand-in for the host's net.minecraftforge.common.MinecraftForge: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game's bus (the FORGE bus of @Mod.EventBusSubscriber). */
    public static final IEventBus EVENT_BUS = new EventBus("forge");

    private MinecraftForge() {
    }
}
