// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.enchantments.Enchantment;

/**
 * Holds only enchantments, with no material, amount or levels, unlike Bukkit's.
 */
public record ItemStack(Enchantment... enchantments) {

	public boolean containsEnchantment(Enchantment enchantment) {
		return List.of(enchantments).contains(enchantment);
	}
}
