package org.bukkit.event.inventory;

import org.bukkit.entity.Player;

// Stand-in for the event of a player clicking a slot of an inventory.
public class InventoryClickEvent {
	private final Player whoClicked;
	private final InventoryType.SlotType slotType;

	public InventoryClickEvent(Player whoClicked, InventoryType.SlotType slotType) {
		this.whoClicked = whoClicked;
		this.slotType = slotType;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public InventoryType.SlotType getSlotType() {
		return slotType;
	}
}
