// Stand-in for the host's language table (net.minecraft.locale.Language): a plain replacement, not the real code.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.ModLoader;

/** en_us translations, read from assets/<namespace>/lang/en_us.json of every mod (and minecraft) on the classpath. */
final class Language {
    private static Map<String, String> table;

    private Language() {
    }

    static synchronized String translate(String key) {
        if (table == null) {
            table = load();
        }
        return table.getOrDefault(key, key);
    }

    private static Map<String, String> load() {
        Map<String, String> map = new HashMap<>();
        ClassLoader loader = Language.class.getClassLoader();
        java.util.List<String> namespaces = new java.util.ArrayList<>();
        namespaces.add("minecraft");
        namespaces.addAll(ModLoader.readModIds());
        for (String namespace : namespaces) {
            try {
                // Only en_us is read, whatever language is selected, unlike the host client, which
                // lays the selected language's entries over en_us. Files are merged by putAll, so
                // a later file's value for a key replaces an earlier one, and the minecraft
                // namespace is read first.
                Enumeration<URL> files = loader.getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    try (InputStream in = files.nextElement().openStream()) {
                        map.putAll(parseFlatJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return map;
    }

    /** A JSON object of string values: {"key": "value", ...}. */
    static Map<String, String> parseFlatJson(String json) {
        Map<String, String> map = new HashMap<>();
        int[] at = {skipSpace(json, 0)};
        expect(json, at, '{');
        at[0] = skipSpace(json, at[0]);
        if (json.charAt(at[0]) == '}') {
            return map;
        }
        while (true) {
            at[0] = skipSpace(json, at[0]);
            String key = readString(json, at);
            at[0] = skipSpace(json, at[0]);
            expect(json, at, ':');
            at[0] = skipSpace(json, at[0]);
            String value = readString(json, at);
            map.put(key, value);
            at[0] = skipSpace(json, at[0]);
            char c = json.charAt(at[0]++);
            if (c == '}') {
                return map;
            }
            if (c != ',') {
                throw new IllegalArgumentException("Bad lang file: expected ',' or '}' at " + (at[0] - 1));
            }
        }
    }

    private static int skipSpace(String s, int i) {
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    private static void expect(String s, int[] at, char c) {
        if (at[0] >= s.length() || s.charAt(at[0]) != c) {
            throw new IllegalArgumentException("Bad lang file: expected '" + c + "' at " + at[0]);
        }
        at[0]++;
    }

    private static String readString(String s, int[] at) {
        expect(s, at, '"');
        StringBuilder out = new StringBuilder();
        while (true) {
            char c = s.charAt(at[0]++);
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = s.charAt(at[0]++);
            switch (e) {
                case 'n' -> out.append('\n');
                case 't' -> out.append('\t');
                case 'r' -> out.append('\r');
                case 'b' -> out.append('\b');
                case 'f' -> out.append('\f');
                case 'u' -> {
                    out.append((char) Integer.parseInt(s.substring(at[0], at[0] + 4), 16));
                    at[0] += 4;
                }
                default -> out.append(e);
            }
        }
    }
}
