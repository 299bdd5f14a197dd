// Stand-in for the host's net.minecraft.core.registries.Registries: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core.registries;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Registries {
    /** CREATIVE_MODE_TAB: here the creative tab registry itself, which DeferredRegister.create takes. */
    public static final ForgeRegistry<CreativeModeTab> f_279569_ = ForgeRegistries.CREATIVE_MODE_TABS;

    private Registries() {
    }
}
