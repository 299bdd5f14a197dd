// Stand-in for the host's net.minecraft.client.gui.Font: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.gui;

/** The text renderer; here only a fixed-width measure for the drawn text lines (6 units a character, 9 high). */
public class Font {

    public Font() {
    }

    /** width of a string in GUI units */
    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }
}
