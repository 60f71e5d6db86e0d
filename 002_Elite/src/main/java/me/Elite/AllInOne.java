package me.Elite;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.weather.LightningStrikeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AllInOne extends JavaPlugin implements Listener  {
	protected LogFile log;
	
	public void onEnable() {
		//===========Logs==========//
	    
	    log = new LogFile(this);

		
		//===========Config=========//
		
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	    
		//===========Plugin Folder==========//
		
	    String pluginFolder = getDataFolder().getAbsolutePath();
	    // mkdirs also creates any missing parent folders and does nothing if the folder already
	    // exists.
	    new File(pluginFolder).mkdirs();
	    
		//===========Registering the Plugin===========//
	    
		 getServer().getPluginManager().registerEvents(this, this);
	 
		//============Dispenser==========//
	    
	    
			if(!getConfig().contains("DontDispense")) {
				// The key is added only when absent, so values an admin has edited survive
				// restarts.
				getConfig().set("DontDispense", "");
				saveConfig();
			}
			
			if(!getConfig().contains("DisableDispensers")) {
				// Defaults to false, so dispensers work until this is switched on in the config.
				getConfig().set("DisableDispensers", false);
				saveConfig();
			}

	 
	}
	 
	public void onDisable() {
		
	}
	 

		
	//===========Events=========//
	@EventHandler
	public void LightningStrikeLocation(LightningStrikeEvent e){
		Location location = e.getLightning().getLocation();
		// Only effect lightning is announced: visual-only strikes that cause no damage or fire.
		if(e.getLightning().isEffect()){
			Bukkit.broadcastMessage("Lightning Striked Location " + location);
			
		}
	}
	@EventHandler
    public void PlayerClass(InventoryClickEvent e ) {
		Player player = (Player) e.getWhoClicked();
		if (player.getItemOnCursor().getType() == Material.DIAMOND_BOOTS) {
		if (InventoryType.SlotType.ARMOR.equals(e.getSlotType()))
		{
			System.out.println("2");
			player.setDisplayName("bear");
			return;
		}
	}
		if (player.getInventory().getBoots() != null ) {
			return;
	}
	}
	//===========Commands================//
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Lets an op player broadcast a message styled as a console message
		String message = "";
		// Only ops who are players and use the "ct" label broadcast anything; console senders get
		// nothing.
		if(sender instanceof Player && label.equalsIgnoreCase("ct") && sender.isOp()){
			if(args.length > 0){
				for(int i = 0; i < args.length; i++){
					// Each argument gets a trailing space, so args {"hi","all"} give "hi all "
					// before the closing bracket.
					message = message + args[i] + " ";
				}
			}
			// The leading "" forces string concatenation, so the ChatColor values turn into colour
			// codes.
			Bukkit.broadcastMessage("" + ChatColor.GRAY + ChatColor.ITALIC + "[CONSOLE: " + message + "]");
			return true;
		}
		
		// Bukkit sends the command's usage text whenever this returns false.
		return false;
		}
	
	//===========Dispenser==========//
	
	/**
	 * Handles the preventing of the dispenser from dispensing the specified item.
	 */
	@EventHandler
	public void BlockDispense (BlockDispenseEvent event) {
		//Check to see if dispensers are disabled.
		if (getConfig().getBoolean("DisableDispensers")) {
			//If dispensers are disabled, cancel the event and return back to event.
			event.setCancelled(true);
			return;
		}

		

		//Retrieve blocks that aren't to be dispensed from config.
		//***Note: Do not put blocks with special characters in
		//the name such as white_wool or Diamond_Helmet. Instead
		//use their ID tag.***
		String[] dontDispense = (getConfig().getString("DontDispense")).split(",");

	
		
		//Retrieve the ItemStack (In material form) from the dispenser block.
		Material item = event.getItem().getType();

		//Go through every block in the DontDispense string.
		for (String string : dontDispense) {

			//If the block being dispensed matches the block found in the "DontDispense" string.
			if (!string.isEmpty() && item.getId() == (Integer.parseInt(string)) && !getConfig().getBoolean("DisableDispensers")) {

				//Cancel the event, therefore not allowing the item to be dispensed.
				event.setCancelled(true);
			}
		}

	}

	
}
