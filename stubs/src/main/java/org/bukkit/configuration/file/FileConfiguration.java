package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

// Stand-in for a plugin's whole config. No defaults are ever set, so copying them copies nothing.
public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration(Map<String, Object> map) {
		super(map);
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean copy) {
		return this;
	}
}
