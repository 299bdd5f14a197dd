// Stand-in for the host's mod loader (FML's ModLoader): a plain replacement, not the real code.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mods on the classpath: mod ids from META-INF/mods.toml, the @Mod class and the
 * @Mod.EventBusSubscriber classes found under the classpath root that holds it, then the
 * loading events on each mod's bus.
 */
public final class ModLoader {
    private static final String MODS_TOML = "META-INF/mods.toml";
    private static final String MOD_DESC = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_DESC = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static String summary;

    private record LoadedMod(String id, Class<?> modClass, EventBus bus, FMLJavaModLoadingContext context) {
    }

    private ModLoader() {
    }

    /** Loads every mod once; later calls return the first summary. */
    public static synchronized String load() {
        if (summary == null) {
            summary = doLoad();
        }
        return summary;
    }

    /** The mod ids the mods.toml files on the classpath declare, in order. */
    public static List<String> readModIds() {
        List<String> ids = new ArrayList<>();
        for (URL url : modsTomls()) {
            ids.addAll(parseModIds(read(url)));
        }
        return ids;
    }

    private static String doLoad() {
        List<String> lines = new ArrayList<>();
        List<LoadedMod> mods = new ArrayList<>();
        List<URL> tomls = modsTomls();
        if (tomls.isEmpty()) {
            throw new IllegalStateException("No " + MODS_TOML + " on the classpath");
        }
        for (URL toml : tomls) {
            for (String modId : parseModIds(read(toml))) {
                Path root = findModRoot(toml, modId);
                Class<?> modClass = modClassIn(root, modId);
                EventBus modBus = new EventBus("mod:" + modId);
                FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
                FMLJavaModLoadingContext.setCurrent(context);

                int forge = 0;
                int mod = 0;
                List<String> skipped = new ArrayList<>();
                for (Class<?> subscriber : classesAnnotated(root, SUBSCRIBER_DESC, Mod.EventBusSubscriber.class)) {
                    Mod.EventBusSubscriber info = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                    if (!info.modid().isEmpty() && !info.modid().equals(modId)) {
                        continue;
                    }
                    if (!Arrays.asList(info.value()).contains(DistExecutor.DIST)) {
                        skipped.add(subscriber.getSimpleName());
                        continue;
                    }
                    if (info.bus() == Mod.EventBusSubscriber.Bus.MOD) {
                        modBus.register(subscriber);
                        mod++;
                    } else {
                        MinecraftForge.EVENT_BUS.register(subscriber);
                        forge++;
                    }
                }
                construct(modClass);
                mods.add(new LoadedMod(modId, modClass, modBus, context));
                lines.add("mod " + modId + ": " + modClass.getName() + " from " + root);
                lines.add("  subscribers: " + forge + " on the forge bus, " + mod + " on the mod bus"
                        + (skipped.isEmpty() ? "" : ", left out (not for " + DistExecutor.DIST + "): " + skipped));
            }
        }

        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            postToAll(mods, new RegisterEvent(registry));
        }

        int attributes = 0;
        for (LoadedMod loaded : mods) {
            FMLJavaModLoadingContext.setCurrent(loaded.context());
            EntityAttributeCreationEvent event = new EntityAttributeCreationEvent();
            loaded.bus().post(event);
            for (Map.Entry<EntityType<? extends LivingEntity>, AttributeSupplier> entry : event.getAttributes().entrySet()) {
                entry.getKey().setAttributes(entry.getValue());
                attributes++;
            }
        }
        // Each mod's setup event is posted and its enqueued work run before the next mod gets its
        // event, all on the calling thread. FML instead dispatches these setup events to the mods
        // in parallel on worker threads and runs the enqueued work on the main thread once the
        // stage is done.
        int commonWork = setup(mods, FMLCommonSetupEvent::new);
        int clientWork = setup(mods, FMLClientSetupEvent::new);
        postToAll(mods, new EntityRenderersEvent.RegisterRenderers());

        for (LoadedMod loaded : mods) {
            lines.add("  registered " + loaded.id() + ": " + countEntries(loaded.id()));
        }
        CLASS_FILES.clear();
        lines.add("  entity types given attributes: " + attributes + "; setup work run: common " + commonWork
                + ", client " + clientWork + "; renderers: " + EntityRenderersEvent.providers().size());
        lines.add("  channels: " + NetworkRegistry.describe());
        lines.add("  forge bus listeners: " + ((EventBus) MinecraftForge.EVENT_BUS).listenerLabels());
        return String.join("\n", lines);
    }

    private static void construct(Class<?> modClass) {
        try {
            modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw EventBus.unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    private static void postToAll(List<LoadedMod> mods, Event event) {
        for (LoadedMod loaded : mods) {
            FMLJavaModLoadingContext.setCurrent(loaded.context());
            loaded.bus().post(event);
        }
    }

    private static int setup(List<LoadedMod> mods, java.util.function.Supplier<ParallelDispatchEvent> maker) {
        int work = 0;
        for (LoadedMod loaded : mods) {
            FMLJavaModLoadingContext.setCurrent(loaded.context());
            ParallelDispatchEvent event = maker.get();
            loaded.bus().post(event);
            work += event.runEnqueuedWork();
        }
        return work;
    }

    /** e.g. "12 block, 40 item" — the entries of each registry in the mod's namespace. */
    private static String countEntries(String namespace) {
        List<String> parts = new ArrayList<>();
        for (ForgeRegistry<?> registry : ForgeRegistries.ALL) {
            int count = 0;
            for (Map.Entry<ResourceLocation, ?> entry : registry.getEntries()) {
                if (entry.getKey().m_135827_().equals(namespace)) {
                    count++;
                }
            }
            parts.add(count + " " + registry.getRegistryName().m_135815_());
        }
        return String.join(", ", parts);
    }

    // ---- mods.toml ----

    private static List<URL> modsTomls() {
        List<URL> urls = new ArrayList<>();
        try {
            Enumeration<URL> found = ModLoader.class.getClassLoader().getResources(MODS_TOML);
            while (found.hasMoreElements()) {
                urls.add(found.nextElement());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return urls;
    }

    private static String read(URL url) {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The modId values of the [[mods]] tables. */
    static List<String> parseModIds(String toml) {
        List<String> ids = new ArrayList<>();
        boolean inMods = false;
        for (String raw : toml.split("\n")) {
            String line = stripComment(raw).trim();
            if (line.startsWith("[")) {
                inMods = line.equals("[[mods]]");
                continue;
            }
            int eq = line.indexOf('=');
            if (inMods && eq > 0 && line.substring(0, eq).trim().equals("modId")) {
                String value = line.substring(eq + 1).trim();
                if (value.length() >= 2 && (value.startsWith("\"") || value.startsWith("'"))) {
                    value = value.substring(1, value.length() - 1);
                }
                ids.add(value);
            }
        }
        return ids;
    }

    private static String stripComment(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == '#' && !quoted) {
                return line.substring(0, i);
            }
        }
        return line;
    }

    // ---- classpath scanning ----

    /** The root (directory or jar) of the mods.toml if it holds the @Mod class, else the first classpath root that does. */
    private static Path findModRoot(URL toml, String modId) {
        List<Path> roots = new ArrayList<>();
        Path tomlRoot = rootOf(toml);
        if (tomlRoot != null) {
            roots.add(tomlRoot);
        }
        for (String entry : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Path.of(entry).toAbsolutePath());
            }
        }
        for (Path root : roots) {
            if (modClassIn(root, modId) != null) {
                return root;
            }
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class found on the classpath");
    }

    /** The @Mod(modId) class under the root, null when there is none. */
    private static Class<?> modClassIn(Path root, String modId) {
        // Finds @Mod classes by searching each class file's bytes for the annotation descriptor
        // and then loading the class to check it. FML instead reads annotations from the scan data
        // it gathers when it discovers mod files.
        for (Class<?> candidate : classesAnnotated(root, MOD_DESC, Mod.class)) {
            if (candidate.getAnnotation(Mod.class).value().equals(modId)) {
                return candidate;
            }
        }
        return null;
    }

    private static Path rootOf(URL toml) {
        try {
            if (toml.getProtocol().equals("file")) {
                return Path.of(toml.toURI()).getParent().getParent();
            }
            if (toml.getProtocol().equals("jar")) {
                String spec = toml.getPath();
                return Path.of(new URL(spec.substring(0, spec.indexOf("!/"))).toURI());
            }
        } catch (URISyntaxException | IOException e) {
            throw new IllegalStateException("Bad mods.toml location " + toml, e);
        }
        return null;
    }

    private static final Map<Path, Map<String, byte[]>> CLASS_FILES = new LinkedHashMap<>();

    /** The classes under the root whose class file names the annotation and that carry it at run time. */
    private static <A extends java.lang.annotation.Annotation> List<Class<?>> classesAnnotated(Path root, String descriptor,
            Class<A> annotation) {
        byte[] needle = descriptor.getBytes(StandardCharsets.UTF_8);
        List<Class<?>> found = new ArrayList<>();
        for (Map.Entry<String, byte[]> file : classFiles(root).entrySet()) {
            if (!contains(file.getValue(), needle)) {
                continue;
            }
            try {
                Class<?> cls = Class.forName(file.getKey(), false, ModLoader.class.getClassLoader());
                if (cls.isAnnotationPresent(annotation)) {
                    found.add(cls);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // Not loadable from here: not part of this game.
            }
        }
        return found;
    }

    /** Class name to class file bytes, sorted by name; read once per root. */
    private static Map<String, byte[]> classFiles(Path root) {
        return CLASS_FILES.computeIfAbsent(root, r -> {
            Map<String, byte[]> files = new TreeMap<>();
            try {
                if (Files.isDirectory(r)) {
                    try (Stream<Path> walk = Files.walk(r)) {
                        for (Path path : (Iterable<Path>) walk::iterator) {
                            String name = r.relativize(path).toString().replace(java.io.File.separatorChar, '/');
                            if (name.endsWith(".class") && !name.endsWith("module-info.class")) {
                                files.put(className(name), Files.readAllBytes(path));
                            }
                        }
                    }
                } else if (Files.isRegularFile(r)) {
                    try (JarFile jar = new JarFile(r.toFile())) {
                        for (JarEntry entry : java.util.Collections.list(jar.entries())) {
                            String name = entry.getName();
                            if (name.endsWith(".class") && !name.endsWith("module-info.class")) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    files.put(className(name), in.readAllBytes());
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return files;
        });
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    private static boolean contains(byte[] haystack, byte[] needle) {
        outer:
        for (int i = 0; i + needle.length <= haystack.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
