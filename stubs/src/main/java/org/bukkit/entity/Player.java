package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// Stand-in for a player: a named sender with a display name, an item on the cursor and an inventory.
public class Player extends CommandSender {
	private final String name;
	private String displayName;
	private ItemStack itemOnCursor;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name) {
		super(false);
		this.name = name;
		this.displayName = name;
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[to " + name + "] " + message);
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public ItemStack getItemOnCursor() {
		return itemOnCursor;
	}

	public void setItemOnCursor(ItemStack itemOnCursor) {
		this.itemOnCursor = itemOnCursor;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}
}
