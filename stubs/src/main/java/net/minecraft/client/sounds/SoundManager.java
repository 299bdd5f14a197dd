// Stand-in for the host's net.minecraft.client.sounds.SoundManager: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Report;

/**
 * Plays nothing: each sound played or stopped is reported ("[sound] ..."). A sound id must be a
 * key of assets/<namespace>/sounds.json on the classpath (for the minecraft namespace, which ships
 * no such file here, a registered sound event); any other id is reported as unknown and not played.
 * Looping and tickable sounds stay playing until stopped; tickable ones are ticked each client tick.
 */
public class SoundManager {
    private final Map<String, Set<String>> soundsByNamespace = new HashMap<>();
    private final List<SoundInstance> playing = new ArrayList<>();

    public SoundManager() {
    }

    /** play */
    public void m_120367_(SoundInstance sound) {
        ResourceLocation id = sound.location();
        if (!known(id)) {
            Report.line("[sound] unknown sound " + id + " (not in assets/" + id.m_135827_() + "/sounds.json)");
            return;
        }
        StringBuilder line = new StringBuilder("[sound] ").append(id);
        if (sound.relative()) {
            line.append(" relative to the listener");
            if (sound.x() != 0 || sound.y() != 0 || sound.z() != 0) {
                line.append(" offset ").append(num(sound.x())).append(' ').append(num(sound.y())).append(' ').append(num(sound.z()));
            }
        } else {
            line.append(" at ").append(num(sound.x())).append(' ').append(num(sound.y())).append(' ').append(num(sound.z()));
        }
        line.append(" (").append(sound.source()).append(' ').append(num(sound.volume())).append(' ').append(num(sound.pitch())).append(')');
        line.append(sound.attenuation() == SoundInstance.Attenuation.NONE ? " no attenuation" : " linear attenuation");
        if (sound.looping()) {
            line.append(" looping");
        }
        if (sound.delay() > 0) {
            line.append(" after ").append(sound.delay()).append(" ticks");
        }
        Report.line(line.toString());
        if (sound.looping() || sound instanceof AbstractTickableSoundInstance) {
            playing.add(sound);
        }
    }

    /**
     * stop (the client side of ClientboundStopSoundPacket): stops the playing sounds
     * with this id (null: any) in this source (null: any).
     */
    public void m_120386_(ResourceLocation id, SoundSource source) {
        int stopped = 0;
        for (Iterator<SoundInstance> it = playing.iterator(); it.hasNext(); ) {
            SoundInstance sound = it.next();
            if ((id == null || id.equals(sound.location())) && (source == null || source == sound.source())) {
                it.remove();
                stopped++;
            }
        }
        Report.line("[sound] stop " + (id == null ? "all sounds" : id.toString()) + (source == null ? "" : " (" + source + ")")
                + ": " + stopped + " playing stopped");
    }

    /** Stand-in internal: one client tick of the playing tickable sounds; stopped ones end. */
    public void tick() {
        for (SoundInstance sound : new ArrayList<>(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                if (!tickable.m_7801_()) {
                    tickable.m_7788_();
                }
                if (tickable.m_7801_()) {
                    playing.remove(sound);
                }
            }
        }
    }

    /** Stand-in internal: the sounds still playing (looping or tickable ones). */
    public List<SoundInstance> playing() {
        return new ArrayList<>(playing);
    }

    private boolean known(ResourceLocation id) {
        // A namespace without sounds.json is remembered as null, so it is looked up once.
        if (!soundsByNamespace.containsKey(id.m_135827_())) {
            soundsByNamespace.put(id.m_135827_(), readSoundsJson(id.m_135827_()));
        }
        Set<String> names = soundsByNamespace.get(id.m_135827_());
        if (names != null) {
            return names.contains(id.m_135815_());
        }
        return id.m_135827_().equals("minecraft") && ForgeRegistries.SOUND_EVENTS.containsKey(id);
    }

    /** The top-level keys of assets/<namespace>/sounds.json, or null when there is no such file. */
    private static Set<String> readSoundsJson(String namespace) {
        String text;
        try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json")) {
            if (in == null) {
                return null;
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("cannot read assets/" + namespace + "/sounds.json", e);
        }
        Set<String> keys = new HashSet<>();
        int depth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == '"') {
                StringBuilder s = new StringBuilder();
                int j = i + 1;
                for (; j < text.length() && text.charAt(j) != '"'; j++) {
                    if (text.charAt(j) == '\\') {
                        j++;
                    }
                    s.append(text.charAt(j));
                }
                i = j;
                int k = j + 1;
                while (k < text.length() && Character.isWhitespace(text.charAt(k))) {
                    k++;
                }
                if (depth == 1 && k < text.length() && text.charAt(k) == ':') {
                    keys.add(s.toString());
                }
            }
        }
        return keys;
    }

    private static String num(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-4) {
            return Math.round(v) + ".0";
        }
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
