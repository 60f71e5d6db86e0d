/*
 * Per-world Bukkit plugin that stops dispensers from firing. On enable it saves config defaults
 * and gives each loaded world a DisableDispensers flag and a DontDispense list, writing only keys
 * that are missing. On each dispense event it reads that world's keys and cancels the event when
 * the flag is true or the item's numeric id is in the comma-separated list.
 */
package me.Elite;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AllInOne extends JavaPlugin implements Listener{

	protected LogFile log;
	
	public void onEnable(){
		log = new LogFile(this);
		
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		File path = new File(this.getDataFolder().getAbsolutePath());
		path.mkdirs();
		this.getServer().getPluginManager().registerEvents(this, this);
		
		for(World world: Bukkit.getServer().getWorlds()){
			String disablePath = String.format("Worlds.%s.DisableDispensers",world.getName());
			String dontDispensePath = String.format("Worlds.%s.DontDispense",world.getName());
			
			// Only missing keys are written, so values already set survive a restart; new worlds
			// start with dispensers enabled.
			if(!this.getConfig().contains(disablePath)){
				log.info("Saving world -- " + world.getName());
				this.getConfig().set(disablePath, false);
				this.saveConfig();
			}
				else{
				log.info("Loading world -- " + world.getName());
				}
				
				
				if(!this.getConfig().contains(dontDispensePath)){
					// This placeholder text means "no ids"; onBlockDispense returns as soon as it
					// sees it.
					this.getConfig().set(dontDispensePath, "Replace this with the id of items and blocks.");
					this.saveConfig();
				}
			

		}
		
	
	}
	
	public void onDisable(){
		
	}
	
	@EventHandler
	public void onBlockDispense(BlockDispenseEvent event){
		
		String worldName = event.getBlock().getWorld().getName();
		String dontDispense = this.getConfig().getString("Worlds." + worldName + ".DontDispense");
		// Worlds loaded after startup have no entry yet
		String[] ids = dontDispense == null ? new String[0] : dontDispense.split(",");
		Material item = event.getItem().getType();

		
		// The world-wide flag cancels every dispense, whatever the id list holds.
		if(this.getConfig().getBoolean("Worlds." + worldName + ".DisableDispensers") == true){
			event.setCancelled(true);
		}
			
			
			
			// Example: DontDispense "264,388" splits into two ids, and dispensing an item whose id
			// is 388 matches the second one and cancels the event.
			for(String s: ids){
				if(dontDispense.equalsIgnoreCase("Replace this with the id of items and blocks.")){
					return;
				}
				if(dontDispense != null && item.getId() == Integer.parseInt(s) && this.getConfig().getBoolean("Worlds." + worldName + ".DisableDispensers") == false){
					event.setCancelled(true);
				}
				
			}
		
		}
	
}
