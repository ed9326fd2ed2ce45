/*
 * Replaces the join broadcast with a template from the plugin config. Players holding
 * simplejoins.specialmessages get SpecialJoinMessage and everyone else gets NormalJoinMessage,
 * with %player% swapped for the name and '&' colour codes converted. At LOWEST priority it runs
 * first, so later listeners can still change the message.
 */
package uk.evsalix.plugins.simplejoins;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import uk.evsalix.plugins.mineformoney.Main;

public class JoinEvent implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoin(final PlayerJoinEvent event) {

        Player p = event.getPlayer();
        if (p.hasPermission("simplejoins.specialmessages")) {
            final String joinmessage = ChatColor.translateAlternateColorCodes('&',
                Main.getInstance().getConfig().getString("SpecialJoinMessage").replace("%player%", p.getName()));
            event.setJoinMessage(joinmessage);
            // Returning here stops the normal template below from overwriting the special message.
            return;
        }
        final String joinmessage = ChatColor.translateAlternateColorCodes('&',
                Main.getInstance().getConfig().getString("NormalJoinMessage").replace("%player%", p.getName()));
        event.setJoinMessage(joinmessage);
    }

}
