package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

// Stand-in for a block: its type and its world.
public class Block {
	private final Material type;
	private final World world;

	public Block(Material type, World world) {
		this.type = type;
		this.world = world;
	}

	public Material getType() {
		return type;
	}

	public World getWorld() {
		return world;
	}
}
