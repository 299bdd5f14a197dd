// Stand-in for the host's net.minecraftforge.eventbus.api.SubscribeEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.eventbus.api;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME) @java.lang.annotation.Target(java.lang.annotation.ElementType.METHOD) public @interface SubscribeEvent {
}
