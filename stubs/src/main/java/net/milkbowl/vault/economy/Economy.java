// Stand-in for Vault's Economy: in memory, printing each deposit.
package net.milkbowl.vault.economy;

import java.util.*;

import org.bukkit.entity.Player;

public class Economy {

	private final Map<String, Double> balances = new HashMap<>();

	public void depositPlayer(Player player, double amount) {
		double balance = balances.merge(player.getName(), amount, Double::sum);
		System.out.println("[Economy] " + player.getName() + " +" + amount + ", balance " + balance);
	}
}
