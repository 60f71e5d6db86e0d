package org.bukkit.event.weather;

import org.bukkit.entity.LightningStrike;

// Stand-in for the event of lightning striking.
public class LightningStrikeEvent {
	private final LightningStrike lightning;

	public LightningStrikeEvent(LightningStrike lightning) {
		this.lightning = lightning;
	}

	public LightningStrike getLightning() {
		return lightning;
	}
}
