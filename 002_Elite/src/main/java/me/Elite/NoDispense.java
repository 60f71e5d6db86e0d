/*
 * Bukkit plugin that cancels dispensing from dispensers and droppers according to per-world rules
 * in config.yml. On enable it writes default entries for every world loaded at that moment, saves
 * the file and registers itself as the listener. The /nd rl command reloads the file into the
 * config field. The dispense handler then reads that field on each event and cancels the event if
 * the block type is switched off for the world or the item's numeric id is listed.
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

public class NoDispense extends JavaPlugin implements Listener {
    /**
     * Holds the rules the dispense handler reads; the reload command swaps this reference for a
     * freshly loaded file.
     */
    private FileConfiguration config;
    public static NoDispense plugin;
    File configFile;
    public final Logger log = Logger.getLogger("Minecraft");

    @Override
    public void onEnable() {
        config = this.getConfig();
        configFile = new File(this.getDataFolder(), "config.yml");
        // Write default entries for any world that is missing a dispenser or dropper section
        for (World world : Bukkit.getServer().getWorlds()) {
        String name = world.getName();
        // A world is reset when either of its two DontDispense keys is missing, and then all four
        // of its keys are overwritten with the defaults "1,2,3" and false.
        if (!config.contains("Worlds." + name + ".Dispenser" + ".DontDispense") || !config.contains("Worlds." + name + ".Dropper" + ".DontDispense")) {
                configFile.delete();
                config.set("Worlds." + name + ".Dispenser" + ".DontDispense", "1,2,3");
                config.set("Worlds." + name + ".Dispenser" + ".Disable", false);
                config.set("Worlds." + name + ".Dropper" + ".DontDispense", "1,2,3");
                config.set("Worlds." + name + ".Dropper" + ".Disable", false);
                saveConfig();
            }
        }
        if (configFile.exists()) {
            log.info("[NoDispense] Successfully loaded...");
        } else if(! configFile.exists()){
            log.warning("[NoDispense] Config File Isn't Breathing Reload Server!");
        }
            // Runs after the per-world defaults are set, so the saved file includes them along
            // with any bundled defaults.
            getConfig().options().copyDefaults(true);
            saveConfig();
            getServer().getPluginManager().registerEvents(this, this);
    }
    @Override
    public void onDisable() {
            }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Both branches need the label "nd", and the nodispense.reload permission decides between
        // them. Only "/nd rl" returns true; every other path returns false.
        if (label.equalsIgnoreCase("nd") && sender.hasPermission("nodispense.reload")) {
            if(args.length == 0) {
                sender.sendMessage(ChatColor.GREEN + "/nd rl -- Reload NoDispense Config.yml");
            } else if(args.length == 1 && args[0].equalsIgnoreCase("rl")) {
                // Reads config.yml straight from disk into the field, so the next dispense event
                // sees edited rules; the object returned by getConfig() is not replaced.
                config = YamlConfiguration.loadConfiguration(configFile);
                sender.sendMessage(ChatColor.GREEN + "Reloading NoDispense Config...");
                sender.sendMessage("Done.");
                return true;
            }
        } else if (label.equalsIgnoreCase("nd") && !sender.hasPermission("nodispense.reload")) {
            sender.sendMessage(ChatColor.RED + "You may not access this command!");
        }
        return false;
    }
    @EventHandler(priority = EventPriority.LOWEST)
    public void onBlockDispense(BlockDispenseEvent event) {
        
        // At LOWEST priority this runs before other listeners, and an event that is already
        // cancelled is left as it is.
        if(event.isCancelled()) return;
        boolean isDisabled = false;
        Block block = event.getBlock();
        Material type = block.getType();
        String world = block.getWorld().getName();
        ConfigurationSection worldSec = config.getConfigurationSection("Worlds." + world);
        // Worlds loaded after startup have no entry in the config
        if (worldSec == null) return;
 
        String[] dontDispense = {};
              
        if(type == Material.DISPENSER) {

            // getBoolean gives false when the key is absent, so a missing Disable flag allows
            // dispensing.
            isDisabled = worldSec.getBoolean(".Dispenser.Disable");
            dontDispense = worldSec.getString(".Dispenser.DontDispense").split(",");

        } else if (type == Material.DROPPER) {
            isDisabled = worldSec.getBoolean(".Dropper.Disable");
            dontDispense = worldSec.getString(".Dropper.DontDispense").split(",");
        } else {
            return;
        }

        // A disabled block type cancels the event outright, and the DontDispense list is then
        // never checked.
        if (isDisabled) {
            event.setCancelled(true);
        } else {

            // With the default "1,2,3", ids 1, 2 and 3 are each looked up, and the event is
            // cancelled if the item's type matches any of them; "0" entries and ids with no
            // Material are skipped.
            for(String s : dontDispense) {
                if(Integer.parseInt(s) != 0) {
                    Material dontDispenseMaterial = Material.getMaterial(Integer.parseInt(s));
                    if(dontDispenseMaterial != null) {
                        if(dontDispenseMaterial.equals(event.getItem().getType())) {
                            event.setCancelled(true);
                        }
                    }
                }
            }
        }
    }
}
