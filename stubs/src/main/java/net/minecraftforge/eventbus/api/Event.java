// Stand-in for the host's net.minecraftforge.eventbus.api.Event: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.eventbus.api;

/** Base of every event posted on a bus. */
public abstract class Event {
    protected Event() {
    }
}
