package org.bukkit.event;

// Stand-in for the mark of a class whose @EventHandler methods take events.
public interface Listener {
}
