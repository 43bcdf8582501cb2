// Stand-in for Fabric Loader: a java agent that applies the mods' mixins and calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.extensibility.IMixinErrorHandler;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Reads every {@code fabric.mod.json} on the classpath, drives Mixin from {@link #premain} and calls entrypoints from {@link #start}. */
public final class StandInLoader {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
            "net/fabricmc/loader/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/"};
    private static final ClassLoader LOADER = StandInMixinService.LOADER;
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<String> CONFIGS = new ArrayList<>();
    private static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, List<Object>> ENTRYPOINTS = new LinkedHashMap<>();
    private static final Map<String, Object> INSTANCES = new LinkedHashMap<>();
    private static boolean started;

    private StandInLoader() {}

    public static void premain(String args, Instrumentation inst) throws Exception {
        // an injector matching fewer targets than it expects (1 by default) fails, even in a config without "defaultRequire"
        if (System.getProperty("mixin.debug.countInjections") == null) System.setProperty("mixin.debug.countInjections", "true");
        for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) MODS.add(json(url.openStream()));
        for (JsonObject mod : MODS)
            if (mod.has("mixins"))
                for (JsonElement e : mod.getAsJsonArray("mixins")) // every environment: a client with its integrated server
                    CONFIGS.add((e.isJsonObject() ? e.getAsJsonObject().get("config") : e).getAsString());
        MixinBootstrap.init();
        Mixins.registerErrorHandlerClass(Errors.class.getName());
        CONFIGS.forEach(Mixins::addConfiguration);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixin = ((StandInMixinService) MixinService.getService()).createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
                if (loader == null || redefined != null || name == null) return null;
                for (String prefix : SKIP) if (name.startsWith(prefix)) return null;
                try {
                    return mixin.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) { // the JVM would swallow it and load the class unmixed
                    fail("cannot apply mixins to " + name, t);
                    return null;
                }
            }
        });
    }

    /** Calls the "main" then "client" entrypoints (once), runs data generation if asked, and fails if any mixin did not apply. */
    public static synchronized void start() {
        if (!started) {
            started = true;
            for (ModInitializer init : call("main", ModInitializer.class)) init.onInitialize();
            for (ClientModInitializer init : call("client", ClientModInitializer.class)) init.onInitializeClient();
            if (Boolean.getBoolean("fabric-api.datagen"))
                runDataGeneration(Path.of(System.getProperty("fabric-api.datagen.output-dir", "generated")));
            for (String config : CONFIGS) { // loading a target runs the transformer on it, which records any failure
                try {
                    for (String target : targets(config)) Class.forName(target, false, LOADER);
                } catch (Throwable t) {
                    fail("cannot load the targets of " + config, t);
                }
            }
        }
        if (!ERRORS.isEmpty()) {
            IllegalStateException e = new IllegalStateException("Mixin failed: " + ERRORS.get(0).getMessage()
                    + " (" + ERRORS.size() + " error(s) in all)", ERRORS.get(0).getCause());
            ERRORS.stream().skip(1).forEach(e::addSuppressed);
            throw e;
        }
    }

    /** Calls every "fabric-datagen" entrypoint on a new generator writing to {@code output}, then runs it. */
    public static synchronized void runDataGeneration(Path output) {
        FabricDataGenerator gen = new FabricDataGenerator(output);
        for (DataGeneratorEntrypoint init : call("fabric-datagen", DataGeneratorEntrypoint.class)) init.onInitializeDataGenerator(gen);
        gen.run();
    }

    /** The instances created for entrypoint {@code key} so far. */
    public static synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
        return ENTRYPOINTS.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }

    private static <T> List<T> call(String key, Class<T> type) {
        List<Object> list = new ArrayList<>();
        for (JsonObject mod : MODS) {
            JsonObject points = mod.getAsJsonObject("entrypoints");
            if (points == null || !points.has(key)) continue;
            for (JsonElement e : points.getAsJsonArray(key)) {
                String name = (e.isJsonObject() ? e.getAsJsonObject().get("value") : e).getAsString();
                list.add(INSTANCES.computeIfAbsent(name, n -> {
                    try { return Class.forName(n, true, LOADER).getDeclaredConstructor().newInstance(); }
                    catch (ReflectiveOperationException ex) { throw new IllegalStateException("cannot create entrypoint " + n, ex); }
                }));
            }
        }
        ENTRYPOINTS.put(key, list);
        return getEntrypoints(key, type);
    }

    /** The classes named by the @Mixin annotations of a config's common and client mixins ("server" ones are for a dedicated server). */
    private static List<String> targets(String config) throws IOException, ClassNotFoundException {
        JsonObject json = json(LOADER.getResourceAsStream(config));
        List<String> targets = new ArrayList<>();
        for (String side : new String[] {"mixins", "client"}) {
            if (!json.has(side)) continue;
            for (JsonElement e : json.getAsJsonArray(side)) {
                String mixin = json.get("package").getAsString() + "." + e.getAsString();
                ClassNode node = new ClassNode();
                try (InputStream in = LOADER.getResourceAsStream(mixin.replace('.', '/') + ".class")) {
                    if (in == null) throw new ClassNotFoundException("mixin " + mixin);
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
                }
                for (AnnotationNode a : node.invisibleAnnotations == null ? List.<AnnotationNode>of() : node.invisibleAnnotations)
                    if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;"))
                        for (int i = 0; i < a.values.size(); i += 2)
                            if (a.values.get(i + 1) instanceof List<?> names) // value: class literals, targets: names
                                for (Object t : names) targets.add(t instanceof Type type ? type.getClassName() : ((String) t).replace('/', '.'));
            }
        }
        return targets;
    }

    private static JsonObject json(InputStream in) throws IOException {
        if (in == null) throw new IOException("resource not found");
        try (var reader = new InputStreamReader(in, StandardCharsets.UTF_8)) { return JsonParser.parseReader(reader).getAsJsonObject(); }
    }

    private static void fail(String what, Throwable t) {
        System.err.println("[StandInLoader] " + what);
        t.printStackTrace();
        ERRORS.add(new IllegalStateException(what, t));
    }

    /** Makes Mixin throw on every prepare or apply error (not only log it), so the transformer records it. */
    public static final class Errors implements IMixinErrorHandler {
        @Override public ErrorAction onPrepareError(IMixinConfig config, Throwable th, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }
        @Override public ErrorAction onApplyError(String target, Throwable th, IMixinInfo mixin, ErrorAction action) { return ErrorAction.ERROR; }
    }
}
