/*
 * Mirrors the join handler for quits. The quit broadcast becomes SpecialQuitMessage for players
 * holding simplejoins.specialmessages and NormalQuitMessage for everyone else, after %player% is
 * replaced with the name and '&' codes become colours. At LOWEST priority it runs before other
 * listeners, which may still override it.
 */
package uk.evsalix.plugins.simplejoins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

import uk.evsalix.plugins.mineformoney.Main;

public class QuitEvent implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(final PlayerQuitEvent event) {

        Player p = event.getPlayer();
        if (p.hasPermission("simplejoins.specialmessages")) {
            final String quitmessage = ChatColor.translateAlternateColorCodes('&',
                    Main.getInstance().getConfig().getString("SpecialQuitMessage").replace("%player%", p.getName()));
            event.setQuitMessage(quitmessage);
            // Without this return, the normal template below would replace the special message.
            return;
        }
        final String quitmessage = ChatColor.translateAlternateColorCodes('&',
                    Main.getInstance().getConfig().getString("NormalQuitMessage").replace("%player%", p.getName()));
        event.setQuitMessage(quitmessage);
    }

}
