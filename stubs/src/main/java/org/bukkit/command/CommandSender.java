package org.bukkit.command;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;

// Stand-in for who sends a command; as it stands it is the console, whose messages print as they are.
public class CommandSender {
	private boolean op;
	private final Set<String> permissions = new HashSet<>();

	public CommandSender(boolean op) {
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
