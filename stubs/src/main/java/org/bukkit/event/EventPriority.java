package org.bukkit.event;

// Stand-in for handler priorities: handlers run in this order.
public enum EventPriority {
	LOWEST, NORMAL
}
