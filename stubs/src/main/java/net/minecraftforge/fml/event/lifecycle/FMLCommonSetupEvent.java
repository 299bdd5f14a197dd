// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after registration, on both sides. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
