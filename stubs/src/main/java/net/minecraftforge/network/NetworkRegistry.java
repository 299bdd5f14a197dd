// Stand-in for the host's net.minecraftforge.network.NetworkRegistry: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Named channels; each is made once. */
public final class NetworkRegistry {
    private static final Map<String, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String key = name.m_135827_() + ":" + name.m_135815_();
        if (CHANNELS.containsKey(key)) {
            throw new IllegalArgumentException("Network channel " + key + " already registered.");
        }
        // One JVM holds both sides with the same build, so each side checks the version the other
        // side presents: the same string.
        String version = networkProtocolVersion.get();
        boolean accepted = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
        SimpleChannel channel = new SimpleChannel(key, version, accepted);
        CHANNELS.put(key, channel);
        return channel;
    }

    /** Plain: each channel with the number of its packets (for the loader's summary). */
    public static String describe() {
        StringBuilder text = new StringBuilder();
        CHANNELS.forEach((name, channel) -> text.append(" ").append(name).append(" (").append(channel.messageCount()).append(" packets)"));
        return text.toString().trim();
    }
}
