// Stand-in for the host's net.minecraftforge.registries.RegisterEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.registries;

/** Posted on the mod bus once per registry, when it is open for registration. */
public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}
