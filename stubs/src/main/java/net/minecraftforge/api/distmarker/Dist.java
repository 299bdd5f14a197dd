// Stand-in for the host's net.minecraftforge.api.distmarker.Dist: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;
}
