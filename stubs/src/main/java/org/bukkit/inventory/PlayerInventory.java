package org.bukkit.inventory;

// Stand-in for a player's inventory: the stand-in's players wear no armour.
public class PlayerInventory {
	public ItemStack getBoots() {
		return null;
	}
}
