/*
 * Taxes players' commands and tells permitted players about updates when they join, reading the
 * plugin's shared fields. For each command it cuts off the arguments and removes slashes. It then
 * prefix-matches the result against every configured command and withdraws the configured fraction
 * of the player's balance on each match.
 */
package org.drarevo.Listeners;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.drarevo.CommandTax.CommandTax;

public class PlayerListener implements Listener {

    private CommandTax p;

    public PlayerListener(CommandTax plugin) {
        p = plugin;
    }

    @EventHandler
    public void onCommand(PlayerCommandPreprocessEvent e) {
        String cmd = e.getMessage();
        // For example, "/tp bob" becomes "/tp" and then "tp", and "/home" becomes "home". replace
        // removes every slash, not only the leading one.
        if (!e.getMessage().contains(" ")) {
            cmd = cmd.replace("/", "");
        } else {
            cmd = cmd.substring(0, cmd.indexOf(' '));
            cmd = cmd.replace("/", "");
        }
        // The loop does not break, so "homes" matches both "home" and "h" if both are configured.
        // Each match is charged on the balance left after the previous withdrawal.
        for (int x = 0; x < p.cmds.size(); x++) {
            if (cmd.toLowerCase().startsWith(p.cmds.get(x).toLowerCase().replace("/", ""))) {
                // The configured tax is a fraction of the player's current balance
                p.econ.withdrawPlayer(e.getPlayer().getName(), p.econ.getBalance(e.getPlayer().getName()) * p.config.getDouble("CommandTax." + p.cmds.get(x)));
                if (p.sendMessage) {
                    // Shows the rate as a percentage, e.g. 0.1 prints "10.0%", not the amount
                    // taken.
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aCommandTax&8] &bCharged &e" + p.config.getDouble("CommandTax." + p.cmds.get(x)) * 100 + "% &bfor &e" + p.cmds.get(x) + " &bcommand."));
                }
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // The update notice needs the permission, updateNotify from the config, and an update
        // check that found a newer release.
        if (e.getPlayer().hasPermission("commandtax.notify")) {
            if (p.updateNotify) {
                if (p.updateNeeded) {
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aCommandTax&8] &4Update released!"));
                    e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aCommandTax&8] &6" + "http://dev.bukkit.org/server-mods/commandtax/files/"));
                }
            }
        }
    }
}
