/*
 * Bukkit plugin entry point that registers MiningListener, hooks a Vault economy, loads the config
 * and answers the /mfm command. The static fields instance, PREFIX, econ and players are set here
 * and read directly by MiningListener on every block break, so they are only usable after onEnable
 * has run. The command's reload branch re-reads the config and cached prefix, and its messages
 * branch flips the sender's name in players, which the listener checks before sending sold
 * messages.
 */
package uk.evsalix.plugins.mineformoney;

import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import uk.evsalix.plugins.simplejoins.JoinEvent;
import uk.evsalix.plugins.simplejoins.QuitEvent;

public class Main extends JavaPlugin {

	private static Main instance;
	public static String PREFIX;
	/**
	 * Names of senders who turned sold messages off; "/mfm messages" adds or removes a name, and
	 * the list lives only in memory.
	 */
	public static List<String> players = new ArrayList<String>();
	
	
	@Override
	public void onEnable() {

		instance = this;
		Bukkit.getServer().getPluginManager().registerEvents(new MiningListener(),this);
		Bukkit.getServer().getPluginManager().registerEvents(new JoinEvent(),this);
		Bukkit.getServer().getPluginManager().registerEvents(new QuitEvent(),this);
		setupEconomy();
		saveDefaultConfig();
		// The prefix is cached with '&' turned into '§' colour codes, so config edits need the
		// reload command to show.
		PREFIX = getConfig().getString("Messages.prefix").replaceAll("&", "§");
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	public static Economy econ = null;
	/**
	 * Leaves econ null when Vault is missing or no Economy provider is registered.
	 */
	private boolean setupEconomy() {
		
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
		
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(cmd.getName().equalsIgnoreCase("mfm")) {
			if (args.length == 0 ) {
				sender.sendMessage(PREFIX + ChatColor.AQUA + " MineForMoney V1.0. Plugin by plugindev");
				return true;
			}

			// One unrecognised argument gets no reply, while two or more get the unknownargument
			// message.
			if(args.length == 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (sender.hasPermission("mineformoney.reload")) {
						reloadConfig();
						// Re-read here because PREFIX is cached and reloadConfig alone would leave
						// the old value.
						PREFIX = getConfig().getString("Messages.prefix").replaceAll("&", "§");
						sender.sendMessage(PREFIX + " " + getConfig().getString("Messages.reloaded").replaceAll("&", "§"));
						return true;
						}
					sender.sendMessage(PREFIX + ChatColor.RED + " You do not have permission.");
					return true;
				}
				if (args[0].equalsIgnoreCase("messages")) {
					if (sender.hasPermission("mineformoney.togglemsgs")) {
						if (players.contains(sender.getName())) {
							players.remove(sender.getName());
							sender.sendMessage(PREFIX + ChatColor.GREEN + " Enabled sold messages!");
							return true;
						}
						players.add(sender.getName());
						sender.sendMessage(PREFIX + ChatColor.RED + " Disabled sold messages!");
						return true;
					}
					sender.sendMessage(PREFIX + ChatColor.RED + " You do not have permission.");
				}
			}
			else {
				sender.sendMessage(PREFIX + " " + getConfig().getString("Messages.unknownargument").replaceAll("&", "§"));
			}
			
		}
		// Always true, so Bukkit never shows the command's usage text.
		return true;
		
	}
	
}
