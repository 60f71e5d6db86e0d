package org.bukkit.event.inventory;

// Stand-in for inventory types: only the kinds of slot.
public class InventoryType {
	public enum SlotType {
		ARMOR, CONTAINER
	}
}
