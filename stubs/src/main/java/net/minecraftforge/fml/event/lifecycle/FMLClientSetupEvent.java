// Stand-in for the host's net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.fml.event.lifecycle;

/** Posted on the mod bus after common setup, on the client only. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
