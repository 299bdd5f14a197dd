// Stand-in for the host's net.minecraft.world.item.crafting.RecipeManager: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item.crafting;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

/** Holds the recipes that the data packs on the classpath hold: data/&lt;namespace&gt;/recipes/**.json. */
public class RecipeManager {
    private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"");

    private final Map<ResourceLocation, Recipe<?>> recipes = new LinkedHashMap<>();

    /**
     * The host fills its recipe manager from the server's loaded data packs on each reload. This
     * stub scans the classpath once, when it is constructed.
     */
    public RecipeManager() {
        try {
            // Directories on the classpath answer "data"; a jar need not hold a "data/" entry, so
            // every jar (each has a manifest) is opened and searched too.
            ClassLoader loader = RecipeManager.class.getClassLoader();
            Set<String> seen = new HashSet<>();
            List<URL> roots = Collections.list(loader.getResources("data"));
            for (URL root : roots) {
                if ("file".equals(root.getProtocol()) && seen.add(root.toString())) {
                    readDirectory(Paths.get(root.toURI()));
                }
            }
            List<URL> jars = new ArrayList<>(roots);
            jars.addAll(Collections.list(loader.getResources("META-INF/MANIFEST.MF")));
            for (URL url : jars) {
                if ("jar".equals(url.getProtocol())) {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    if (seen.add(connection.getJarFileURL().toString())) {
                        readJar(connection.getJarFile());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("cannot read the data packs: " + e, e);
        }
    }

    /** getRecipes */
    public Collection<Recipe<?>> m_44051_() {
        return Collections.unmodifiableCollection(recipes.values());
    }

    private void readDirectory(Path data) throws IOException {
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(data)) {
            walk.filter(Files::isRegularFile).sorted().forEach(files::add);
        }
        for (Path file : files) {
            String relative = data.relativize(file).toString().replace('\\', '/');
            add(relative, Files.readString(file, StandardCharsets.UTF_8));
        }
    }

    private void readJar(JarFile jar) throws IOException {
        List<JarEntry> entries = Collections.list(jar.entries());
        for (JarEntry entry : entries) {
            if (!entry.isDirectory() && entry.getName().startsWith("data/")) {
                try (InputStream in = jar.getInputStream(entry)) {
                    add(entry.getName().substring("data/".length()), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /** relative is "&lt;namespace&gt;/recipes/&lt;path&gt;.json"; anything else is not a recipe. */
    private void add(String relative, String json) {
        int slash = relative.indexOf('/');
        if (slash < 0 || !relative.endsWith(".json")) {
            return;
        }
        String namespace = relative.substring(0, slash);
        String rest = relative.substring(slash + 1);
        if (!rest.startsWith("recipes/")) {
            return;
        }
        String path = rest.substring("recipes/".length(), rest.length() - ".json".length());
        Matcher type = TYPE.matcher(json);
        ResourceLocation id = new ResourceLocation(namespace, path);
        // Each JSON file under recipes/ becomes a recipe holding only the first "type" string
        // found anywhere in the file (empty when none). The host builds each recipe with its
        // type's serializer from the top-level type and leaves out any that fails to parse.
        recipes.put(id, new DataPackRecipe(id, type.find() ? type.group(1) : ""));
    }
}
