/*
 * Keeps per-world lists of item ids that dispensers and droppers may not emit, and cancels
 * dispense events that match them. On enable, each loaded world gets default entries written to
 * config.yml if its keys are absent, and then the plugin registers itself as a listener. The
 * config field is shared state: startup fills it from getConfig, the /nd config rl command
 * replaces it with a fresh load from disk, and onBlockDispense reads whichever copy is current.
 */
package me.Elite;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class NoDispense extends JavaPlugin implements Listener{
	
	/**
	 * Read by the event handler and the display command; a reload reassigns it, so afterwards it
	 * can differ from getConfig().
	 */
	private FileConfiguration config;
	public static NoDispense plugin;
	File configFile;
	public final Logger log = Logger.getLogger("Minecraft");
	
	/**
	 * config and configFile must be set before either helper runs, because both helpers write
	 * through config and check the file on disk.
	 */
	public void onEnable() {
		config = getConfig();
		configFile = new File(getDataFolder(), "config.yml");
		if (configFile.exists()) {
			configFileExists(configFile);
		}else{
			noConfigFile(configFile);
		}
		
		// saveConfig writes the in-memory values to disk, including any defaults the helpers just
		// set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		getServer().getPluginManager().registerEvents(this, this);
	}
	public void onDisable() {
		
	}
	/**
	 * Writes defaults for every loaded world: DontDispense "1,2,3" and Disable false, for both
	 * Dispenser and Dropper.
	 */
	public void noConfigFile(File file) {
		if (!file.exists()) {
			for (World world : Bukkit.getServer().getWorlds()) {
				String worldName = world.getName();
				config.set("Worlds." + worldName + ".Dispenser.DontDispense", "1,2,3");
				config.set("Worlds." + worldName + ".Dispenser.Disable", false);
				config.set("Worlds." + worldName + ".Dropper.DontDispense", "1,2,3");
				config.set("Worlds." + worldName + ".Dropper.Disable", false);
			// Runs once per world inside the loop, so the file is rewritten after each world's
			// keys are set.
			saveConfig();
			}
		}
	config.options().copyDefaults(true);
	}
	/**
	 * Checks each loaded world for both DontDispense keys; a world missing either key gets all
	 * four defaults, which overwrites any Disable values it already had.
	 */
	public void configFileExists(File file) {
		for (World world : Bukkit.getServer().getWorlds()) {
			String worldName = world.getName();
			// The if body is empty, so only the else branch acts, and it runs when at least one of
			// the two keys is absent.
			if (config.contains("Worlds." + worldName + ".Dispenser.DontDispense") && (config.contains("Worlds." + worldName + ".Dropper.DontDispense")));
			else {
				configFile.delete();
				config.set("Worlds." + worldName + ".Dispenser.DontDispense", "1,2,3");
				config.set("Worlds." + worldName + ".Dispenser.Disable", false);
				config.set("Worlds." + worldName + ".Dropper.DontDispense", "1,2,3");
				config.set("Worlds." + worldName + ".Dropper.Disable", false);
				saveConfig();
			}
		}
	}
	/**
	 * Matches on the label "nd". Without nodispense.commands it returns false; otherwise it
	 * returns true and shows the help lines unless the arguments are "config rl" or "config
	 * display".
	 */
	public boolean onCommand (CommandSender sender, Command command, String label, String[] args) {
		configFile = new File(getDataFolder(), "config.yml");
		if (label.equalsIgnoreCase("nd")) {
			if (sender.hasPermission("nodispense.commands"));
				else {
					sender.sendMessage(ChatColor.RED + "You may not access this command. Reason: Insufficient Permissions");
					return false;
				}
			if (args.length > 0){
				if (args[0].equalsIgnoreCase("config")){
					if (args.length > 1){
					if (args[1].equalsIgnoreCase("rl")){
						if (sender.hasPermission("nodispense.config.reload")) {
							// Reloads into the field only, so getConfig() keeps its old values;
							// the event handler picks up the new ones on its next call.
							config = YamlConfiguration.loadConfiguration(configFile);
							sender.sendMessage(ChatColor.GREEN + "NoDispense Config has been successfully reloaded.");
						}else
							sender.sendMessage("You may not access this command. Reason: Insufficient Permissions");
					}
							// Tested separately from rl, so an "rl" argument also reaches this
							// check, fails it, and ends at the return true below.
							if (args[1].equalsIgnoreCase("display")){
								if (sender.hasPermission("nodispense.config.display")){
									for (World w : Bukkit.getWorlds()) {
										sender.sendMessage(ChatColor.GREEN + "World: " + w.getName());
										sender.sendMessage(ChatColor.GREEN + "------" + "Dispenser"+ "------");
										sender.sendMessage(ChatColor.RED + "	" + "DontDispense: " + ChatColor.GREEN + config.getString("Worlds." + w.getName() + ".Dispenser.DontDispense"));
										sender.sendMessage(ChatColor.RED + "	" + "Disable: " + ChatColor.GREEN + config.getBoolean("Worlds." + w.getName() + ".Dispenser.Disable"));
										sender.sendMessage(ChatColor.GREEN + "------" + "Dropper" + "------");
										sender.sendMessage(ChatColor.RED + "	" + "DontDispense: " + ChatColor.GREEN + config.getString("Worlds." + w.getName() + ".Dropper.DontDispense"));
										sender.sendMessage(ChatColor.RED + "	" + "Disable: " +  ChatColor.GREEN + config.getBoolean("Worlds." + w.getName() + ".Dropper.Disable")); 
									}
									return true;
								}else sender.sendMessage("You may not access this command. Reason: Insufficient Permissions");
							}
			}else {
									sender.sendMessage(ChatColor.GREEN + "/nd config display -- Displays config.");
									sender.sendMessage(ChatColor.GREEN + "/nd config rl  -- Reload NoDispense Config.yml.");
								}
					}	else {
						sender.sendMessage(ChatColor.GREEN + "/nd config display -- Displays config.");
						sender.sendMessage(ChatColor.GREEN + "/nd config rl  -- Reload NoDispense Config.yml.");
					} }else{	
				  	sender.sendMessage(ChatColor.GREEN + "/nd config display -- Displays config.");
					sender.sendMessage(ChatColor.GREEN + "/nd config rl  -- Reload NoDispense Config.yml.");	
					}
			return true;
		}return false;
	}
	/**
	 * LOWEST priority makes this run before other listeners; the check below skips events that are
	 * already cancelled.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBlockDispense(BlockDispenseEvent event){
		if (event.isCancelled())
			return;
		
		Block block = event.getBlock();
		Material blockType = block.getType();
		String worldName = block.getWorld().getName();
		ConfigurationSection worldSection = config.getConfigurationSection("Worlds." + worldName);
		// Worlds loaded after startup have no entry in the config
		if (worldSection == null)
			return;
		
		boolean isDisabled = false;
		String[] disabledList;
		// Only dispensers and droppers are handled; any other block type leaves the event
		// untouched.
		if (blockType == Material.DISPENSER) {
			isDisabled = worldSection.getBoolean(".Dispenser.Disable");
			disabledList = worldSection.getString(".Dispenser.DontDispense").split(",");
			
		} else if (blockType == Material.DROPPER) {
			isDisabled = worldSection.getBoolean(".Dropper.Disable");
			disabledList = worldSection.getString(".Dropper.DontDispense").split(",");
		} else {
			return;
		}
		// Disable set to true cancels every dispense from that block type in that world, before
		// the list is consulted.
		if (isDisabled){
			event.setCancelled(true);
			return;
			}
			// Entries are numeric item ids; 0 is skipped
			for (String id : disabledList) {
				// Each entry goes to Integer.parseInt as it stands, so an entry with a space, such
				// as " 2", throws NumberFormatException. For "1,2,3" the split gives 1, 2 and 3,
				// and each is looked up and compared with the dispensed item's type.
				if (Integer.parseInt(id) != 0) {
					// getMaterial returns null for an id with no matching material, and the null
					// check then skips that entry.
					Material mat = Material.getMaterial(Integer.parseInt(id));
					if (mat != null && mat.equals(event.getItem().getType()))
						event.setCancelled(true);
				}
			}
		}
	}
