package org.bukkit;

// Stand-in for the API's chat colours: each gives the section sign and its code letter.
public enum ChatColor {
	GRAY('7'), ITALIC('o'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
