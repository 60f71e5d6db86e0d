package org.bukkit;

// Stand-in for the API's materials: those that the plugins, their defaults and their comments name, with their numeric ids.
public enum Material {
	STONE(1), GRASS(2), DIRT(3), DISPENSER(23), TNT(46), DROPPER(158), DIAMOND_BOOTS(313), LAVA_BUCKET(327);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
