package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for a lightning strike: where it struck and whether it is only an effect.
public class LightningStrike {
	private final Location location;
	private final boolean effect;

	public LightningStrike(Location location, boolean effect) {
		this.location = location;
		this.effect = effect;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isEffect() {
		return effect;
	}
}
