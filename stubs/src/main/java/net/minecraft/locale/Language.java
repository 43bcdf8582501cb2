// Stand-in for Minecraft's language table: en_us.json of every registered namespace on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Language {
	private static final Map<String, String> TABLE = new HashMap<>();
	private static final Set<String> LOADED = new HashSet<>();
	private static final Language INSTANCE = new Language();

	public static Language getInstance() {
		return INSTANCE;
	}

	public synchronized String getOrDefault(String key) {
		// Only namespaces of registered item ids are loaded, lazily on lookup, unlike Minecraft,
		// which loads every namespace's language files from resources.
		for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
			if (LOADED.add(id.namespace())) {
				load(id.namespace());
			}
		}
		return TABLE.getOrDefault(key, key);
	}

	private static void load(String namespace) {
		try {
			Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
			while (files.hasMoreElements()) {
				try (InputStreamReader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
					JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> TABLE.put(e.getKey(), e.getValue().getAsString()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
