// Stand-in for the host's net.minecraft.network.chat.Component: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.chat;

/** Text shown to the player: literal or translated, with formats and appended parts. */
public interface Component {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    /** translatable: the text of the key in the loaded lang files (the key itself when absent). */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return new MutableComponent("", null);
    }

    /** The plain text of this part and every appended part. */
    String getString();

    /** Plain: the text followed by this component's own formats, e.g. "PHASE 3 (red, bold)". */
    String describe();
}
