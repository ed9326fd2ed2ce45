// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public final class ChatColor {

	public static final String GREEN = "§a", AQUA = "§b", RED = "§c";

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Bukkit lowercases the code letter; this stub keeps its case.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-orA-FK-OR])", "§");
	}
}
