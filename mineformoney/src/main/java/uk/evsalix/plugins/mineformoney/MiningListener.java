/*
 * Pays players through Main.econ when they break a block that has a configured price, then sends
 * the configured sold message unless their name is in Main.players. Every setting is read from
 * Main's config on each event, so reloads apply at once.
 */
package uk.evsalix.plugins.mineformoney;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class MiningListener implements Listener {

	@EventHandler
	public void onBlockBreak (BlockBreakEvent event) {
		Player player = event.getPlayer();
		if(player.hasPermission("mineformoney.mineformoney")) {
			// Creative-mode players are skipped only when blockcreative is true.
			if(player.getGameMode() != GameMode.CREATIVE || !Main.getInstance().getConfig().getBoolean("blockcreative")) {
				int id = event.getBlock().getTypeId();
				// The key is built from the numeric block id, e.g. id 56 reads "blocks.56"; an
				// absent key yields 0, which ends handling below.
				double price = Main.getInstance().getConfig().getDouble("blocks." + id);
				if(price == 0) return;
				// Without Silk Touch on the held item, or while banSilkTouch is false, every priced block
				// pays.
				if(!event.getPlayer().getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH) || !Main.getInstance().getConfig().getBoolean("banSilkTouch")) {
					Main.econ.depositPlayer(player, price);
					if(!Main.players.contains(player.getName())) {
					// %amount% becomes String.valueOf(price), e.g. 2.5 gives "2.5"; %block%
					// becomes the material name, or "null" when the id has no Material.
					player.sendMessage(Main.PREFIX + " " + Main.getInstance().getConfig().getString("Messages.sold").replaceAll("&", "§")
						.replaceAll("%amount%", String.valueOf(price)).replaceAll("%block%", String.valueOf(Material.getMaterial(id))));
					}
				}
				else if(Main.getInstance().getConfig().getIntegerList("allowedSilkTouchBlocks").contains(id)
						&& event.getPlayer().getItemInHand().containsEnchantment(Enchantment.SILK_TOUCH)) {
					// With Silk Touch banned, payment needs the id in allowedSilkTouchBlocks.
					Main.econ.depositPlayer(player, price);
					if(!Main.players.contains(player.getName())) {
					player.sendMessage(Main.PREFIX + " " + Main.getInstance().getConfig().getString("Messages.sold").replaceAll("&", "§")
							.replaceAll("%amount%", String.valueOf(price)).replaceAll("%block%", String.valueOf(Material.getMaterial(id))));
				}
				
			}
	
			}	
		}
		else {
			// Sent on every break by a player lacking the permission; the break itself is not
			// cancelled.
			player.sendMessage(Main.PREFIX + ChatColor.RED + " You do not have permission.");
		}
		
	}
	
	
}
