package me.Elite;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Per-world dispenser rules live under Worlds.<world name>. Only worlds loaded at enable get
 * default entries.
 */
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
			String path1 = String.format("Worlds.%s.DisableDispensers",world.getName());
			String path2 = String.format("Worlds.%s.DontDispense",world.getName());
			String worldname = String.format("%s", world.getName());
			
			// Keys are written only when missing, so values an admin has edited survive restarts.
			// New worlds start with dispensers allowed.
			if(!this.getConfig().contains(path1)){
				log.info("Saving world -- " + worldname);
				this.getConfig().set(path1, false);
				this.saveConfig();
			}
				else{
				log.info("Loading world -- " + worldname);
				}
				
				
				if(!this.getConfig().contains(path2)){
					// The handler treats this exact text, in any letter case, as an empty list.
					this.getConfig().set(path2, "Replace this with the id of items and blocks.");
					this.saveConfig();
				}
			

		}
		
	
	}
	
	public void onDisable(){
		
	}
	
	@EventHandler
	public void Mark4(BlockDispenseEvent event){
		
		String path4 = event.getBlock().getWorld().getName();
		String path12 = this.getConfig().getString("Worlds." + path4 + ".DontDispense");
		// Worlds loaded after startup have no entry yet
		String[] block = path12 == null ? new String[0] : path12.split(",");
		Material block2;
		block2 = event.getItem().getType();

		
		// This flag cancels every dispense in the world. The id list below applies only when the
		// flag is false.
		if(this.getConfig().getBoolean("Worlds." + path4 + ".DisableDispensers") == true){
			event.setCancelled(true);
		}
			
			
			
			for(String s: block){
				if(path12.equalsIgnoreCase("Replace this with the id of items and blocks.")){
					return;
				}
				// Each comma-separated entry must be a bare numeric id, as in "46,327". Spaces or
				// names make parseInt throw.
				if(path12 != null && block2.getId() == Integer.parseInt(s) && this.getConfig().getBoolean("Worlds." + path4 + ".DisableDispensers") == false){
					event.setCancelled(true);
				}
				
			}
		
		}
	
}
