// Stand-in for Bukkit's Player, also the console; null permissions hold all.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public record Player(String getName, Set<String> permissions, GameMode getGameMode, ItemStack getItemInHand) implements CommandSender {

	public boolean hasPermission(String permission) {
		return permissions == null || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName + "] " + message);
	}
}
