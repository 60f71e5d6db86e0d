package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for a command named in a plugin.yml: the plugin that owns it and its usage line.
public class Command {
	private final JavaPlugin plugin;
	private final String usage;

	public Command(JavaPlugin plugin, String usage) {
		this.plugin = plugin;
		this.usage = usage;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public String getUsage() {
		return usage;
	}
}
