package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

// Stand-in for the event of a block (dispenser or dropper) about to dispense an item.
public class BlockDispenseEvent {
	private final Block block;
	private final ItemStack item;
	private boolean cancelled;

	public BlockDispenseEvent(Block block, ItemStack item) {
		this.block = block;
		this.item = item;
	}

	public Block getBlock() {
		return block;
	}

	public ItemStack getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
