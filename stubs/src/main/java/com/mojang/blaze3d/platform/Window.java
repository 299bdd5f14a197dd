// Stand-in for the host's com.mojang.blaze3d.platform.Window: a plain replacement holding only what the mod calls, not the real code.
package com.mojang.blaze3d.platform;

/** A window of a fixed pixel size and GUI scale; the GUI works in scaled units. */
public class Window {
    private final int width;
    private final int height;
    private final int guiScale;

    public Window(int width, int height, int guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getGuiScaledWidth: pixels / scale, rounded up. */
    public int m_85445_() {
        return (width + guiScale - 1) / guiScale;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return (height + guiScale - 1) / guiScale;
    }
}
