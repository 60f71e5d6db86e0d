package org.bukkit;

import java.util.List;

// Stand-in for the API's static entry point: hands on to the running stand-in Server.
public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static void broadcastMessage(String message) {
		server.print(message);
	}
}
