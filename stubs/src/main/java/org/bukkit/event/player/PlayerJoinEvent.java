// Server API stand-in.
package org.bukkit.event.player;

import org.bukkit.command.CommandSender;

/**
 * Bukkit's event is a class that also carries a join message.
 */
public interface PlayerJoinEvent {
    CommandSender getPlayer();
}
