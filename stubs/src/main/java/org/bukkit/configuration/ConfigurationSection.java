package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for a section of a YAML config: nested maps read and written by dotted paths, where an
// empty segment stays in the same section.
public class ConfigurationSection {
	protected final Map<String, Object> map;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = key.isEmpty() ? value : ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = map;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!keys[i].isEmpty()) {
				Object child = section.get(keys[i]);
				if (!(child instanceof Map)) {
					section.put(keys[i], child = new LinkedHashMap<String, Object>());
				}
				section = (Map<String, Object>) child;
			}
		}
		// Setting null stores a null value here; Bukkit removes the key instead.
		section.put(keys[keys.length - 1], value);
	}
}
