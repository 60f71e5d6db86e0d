package org.bukkit.plugin;

// Stand-in for what a plugin.yml says of its plugin: name and version.
public class PluginDescriptionFile {
	private final String name;
	private final String version;

	public PluginDescriptionFile(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}
}
