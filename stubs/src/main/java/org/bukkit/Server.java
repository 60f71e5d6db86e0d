package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server, which is not rebuilt here: it loads plugin jars, then turns
// console lines into the commands and events that a server passes to them. No game runs.
public class Server {
	private final File folder;
	private final List<World> worlds = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender(true);
	private final StringBuilder printed = new StringBuilder();

	public Server(File folder) {
		this.folder = folder;
		for (String name : new String[] {"world", "world_nether", "world_the_end"}) {
			worlds.add(new World(name));
		}
		// Each new Server replaces the static one, so a test can start several in a row; Bukkit's
		// own setter throws once a server is set.
		Bukkit.server = this;
	}

	// java -jar stand-in-server.jar <plugin jar>...: plugin data goes to plugins/<name>/ here.
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				System.out.print(server.console(line));
			} catch (RuntimeException e) {
				System.out.println("Bad line: " + e);
			}
		}
		server.stop();
	}

	// Loads a plugin jar, or a folder of classes, with a class loader of its own, then enables it.
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
		String name = (String) yml.get("name");
		plugin.init(new PluginDescriptionFile(name, String.valueOf(yml.get("version"))), new File(folder, "plugins/" + name));
		Map<String, Map<String, String>> named = (Map<String, Map<String, String>>) yml.getOrDefault("commands", Map.of());
		// Only the usage entry is read; Bukkit also registers aliases and checks a command's
		// permission entry before onCommand runs.
		named.forEach((command, entry) -> commands.put(command, new Command(plugin, entry.get("usage"))));
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void stop() {
		plugins.forEach(JavaPlugin::onDisable);
	}

	// Runs one console line and gives back what it printed.
	public String console(String line) throws IllegalAccessException {
		printed.setLength(0);
		String[] words = line.trim().split(" +");
		switch (words[0]) {
		case "" -> {
		}
		case "op" -> player(words[1]).setOp(true);
		case "perm" -> player(words[1]).addPermission(words[2]);
		case "as" -> command(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
		case "dispense" -> {
			BlockDispenseEvent event = new BlockDispenseEvent(new Block(Material.valueOf(words[2]), world(words[1])),
					new ItemStack(Material.valueOf(words[3])));
			pluginManager.callEvent(event);
			print(event.isCancelled() ? "cancelled" : "dispensed");
		}
		case "lightning" -> pluginManager.callEvent(new LightningStrikeEvent(new LightningStrike(new Location(world(words[1]),
				Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])), Boolean.parseBoolean(words[5]))));
		case "click" -> {
			Player player = player(words[1]);
			player.setItemOnCursor(new ItemStack(Material.valueOf(words[3])));
			pluginManager.callEvent(new InventoryClickEvent(player, InventoryType.SlotType.valueOf(words[2])));
			print(player.getDisplayName());
		}
		default -> command(console, words);
		}
		return printed.toString();
	}

	private void command(CommandSender sender, String[] words) {
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else if (!command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			// A command whose plugin.yml gives no usage throws here, where Bukkit falls back to a
			// default usage of a slash and the command name.
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	// A world not loaded at start stands for one loaded later.
	private World world(String name) {
		return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElse(new World(name));
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void print(String line) {
		printed.append(line).append('\n');
	}
}
