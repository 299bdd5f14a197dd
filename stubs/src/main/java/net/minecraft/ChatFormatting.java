// Stand-in for the host's net.minecraft.ChatFormatting: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft;

public enum ChatFormatting {
    // The colours come first, then the formats.
    DARK_GREEN, GRAY, DARK_GRAY, GREEN, RED, BOLD, UNDERLINE, ITALIC;
}
