package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a config kept in a YAML file, read and written by SnakeYAML.
public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> map) {
		super(map);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			Map<String, Object> map = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			return new YamlConfiguration(map == null ? new LinkedHashMap<>() : map);
		} catch (IOException e) {
			// Bukkit logs a read failure and returns an empty config; this stub throws instead.
			throw new IllegalStateException("Cannot read " + file, e);
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.writeString(file.toPath(), new Yaml(options).dump(map));
	}
}
