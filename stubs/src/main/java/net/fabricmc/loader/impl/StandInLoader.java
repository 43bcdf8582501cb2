// Stand-in for Fabric Loader: a java agent that applies the mods' mixins and calls their entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.*;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.datagen.v1.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.MixinService;

public final class StandInLoader {
	private static final ClassLoader LOADER = StandInMixinService.LOADER;
	private static final List<JsonObject> MODS = new ArrayList<>();
	private static final List<Throwable> ERRORS = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, List<Object>> ENTRYPOINTS = new HashMap<>();
	private static final Map<String, Object> INSTANCES = new HashMap<>();
	private static final Set<Config> CONFIGS = new HashSet<>();
	private static boolean started;

	private StandInLoader() {}

	public static void premain(String args, Instrumentation inst) throws Exception {
		MixinBootstrap.init();
		for (URL url : Collections.list(LOADER.getResources("fabric.mod.json")))
			MODS.add(JsonParser.parseReader(new InputStreamReader(url.openStream(), "UTF-8")).getAsJsonObject());
		MODS.forEach(mod -> strings(mod, "mixins", "config").forEach(Mixins::addConfiguration)); // all environments
		CONFIGS.addAll(Mixins.getConfigs()); // Mixin empties that set once it has taken them up
		Method phase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		phase.setAccessible(true);
		phase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer mixin = ((StandInMixinService) MixinService.getService()).transformer();
		inst.addTransformer(new ClassFileTransformer() {
			@Override public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain pd, byte[] bytes) {
				if (loader != LOADER || old != null || name == null
						|| name.matches("(org/(spongepowered|objectweb|junit|opentest4j|apiguardian|apache/maven)|net/fabricmc/loader)/.*")) return null;
				try {
					return mixin.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) { // the JVM would swallow it and load the class unmixed
					fail("cannot apply mixins to " + name, t);
					return null;
				}
			}
		});
	}

	/** Calls the "main" then "client" entrypoints (once), runs datagen if asked, and throws if any mixin did not apply. */
	public static synchronized void start() {
		if (!started) {
			started = true;
			for (ModInitializer init : call("main", ModInitializer.class)) init.onInitialize();
			for (ClientModInitializer init : call("client", ClientModInitializer.class)) init.onInitializeClient();
			if (Boolean.getBoolean("fabric-api.datagen"))
				runDataGeneration(Path.of(System.getProperty("fabric-api.datagen.output-dir", "generated")));
			for (Config config : CONFIGS) // loading runs the transformer, which records failures
				for (String target : config.getConfig().getTargets())
					try { Class.forName(target, false, LOADER); } catch (Throwable t) { fail("cannot load " + target, t); }
		}
		if (!ERRORS.isEmpty()) {
			IllegalStateException e = new IllegalStateException("Mixin failed: " + ERRORS.get(0).getMessage(), ERRORS.get(0).getCause());
			ERRORS.stream().skip(1).forEach(e::addSuppressed);
			throw e;
		}
	}

	/** Calls the "fabric-datagen" entrypoints on a generator writing to {@code output}, then runs it. */
	public static synchronized void runDataGeneration(Path output) {
		FabricDataGenerator gen = new FabricDataGenerator(output);
		for (DataGeneratorEntrypoint init : call("fabric-datagen", DataGeneratorEntrypoint.class)) init.onInitializeDataGenerator(gen);
		gen.run();
	}

	/**
	 * Gives only instances that call has already made for this key, so a key that was never called
	 * gives an empty list. Fabric Loader instead creates the entrypoint instances when they are
	 * asked for.
	 */
	public static synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
		return ENTRYPOINTS.getOrDefault(key, List.of()).stream().map(type::cast).toList();
	}

	private static <T> List<T> call(String key, Class<T> type) {
		List<Object> list = new ArrayList<>();
		for (JsonObject mod : MODS)
			for (String name : strings(mod.getAsJsonObject("entrypoints"), key, "value"))
				list.add(INSTANCES.computeIfAbsent(name, n -> {
					// Each value is read only as a class name built with its no-argument
					// constructor, and any adapter field is ignored. Fabric Loader's default
					// adapter also accepts the Class::field and Class::method forms.
					try { return Class.forName(n, true, LOADER).getDeclaredConstructor().newInstance(); }
					catch (ReflectiveOperationException x) { throw new IllegalStateException("cannot create entrypoint " + n, x); }
				}));
		ENTRYPOINTS.put(key, list);
		return getEntrypoints(key, type);
	}

	/** Entries of array {@code key}; an object gives its {@code field}. */
	private static List<String> strings(JsonObject json, String key, String field) {
		List<String> list = new ArrayList<>();
		if (json != null && json.has(key))
			for (JsonElement e : json.getAsJsonArray(key)) list.add((e.isJsonObject() ? e.getAsJsonObject().get(field) : e).getAsString());
		return list;
	}

	private static void fail(String what, Throwable t) {
		Throwable e = new IllegalStateException(what, t);
		e.printStackTrace();
		ERRORS.add(e);
	}
}
