/*
 * Charges players for running configured commands, using the economy service that Vault registers.
 * onEnable writes the bundled config if none exists and looks up the economy provider, disabling
 * itself when there is none. It then registers the listener and the command executor and loads the
 * config into public fields, which the listener reads on every command. The reload subcommand runs
 * loadData again, so edits to the config take effect without a restart.
 */
package org.drarevo.CommandTax;

import java.io.File;
import java.util.List;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.drarevo.Listeners.PlayerListener;
import org.drarevo.Utils.UpdateChecker;

public class CommandTax extends JavaPlugin {

    public static final Logger log = Logger.getLogger("Minecraft");
    private PluginDescriptionFile pluginFile;
    public Economy econ = null;
    private UpdateChecker updateChecker;
    private File configFile = new File("plugins/CommandTax/config.yml");
    public YamlConfiguration config;
    /**
     * sendMessage and updateNotify are read from the config, while updateNeeded is set only when
     * update checking is enabled.
     */
    public boolean sendMessage = false, updateNotify = false, updateNeeded = false;
    public List<String> cmds;

    public void onEnable() {

        pluginFile = getDescription();

        // saveDefaultConfig runs only when the file is missing, so an existing config with edits
        // is kept.
        if (!this.configFile.exists()) {
            this.saveDefaultConfig();
        }

        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp != null) {
            econ = rsp.getProvider();
        } else {
            log.info("[CommandTax] Vault not found! Plugin disabled.");
            getServer().getPluginManager().disablePlugin(this);
            // Returning here skips listener registration and loadData, so no taxes are charged
            // without an economy.
            return;
        }

        getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
        getCommand("commandtax").setExecutor(this);

        // This must run before the update check and the logging loop, because both read config and
        // cmds, which stay null until it runs.
        loadData();

        if (config.getBoolean("General.updateCheck")) {

            this.updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/server-mods/commandtax/files.rss");
            this.updateNeeded = updateChecker.updateNeeded();
        }

        for (int z = 0; z < cmds.size(); z++) {
            log.info("[CommandTax] " + cmds.get(z));
        }

        log.info("[CommandTax] v" + pluginFile.getVersion() + " enabled.");
    }

    public void onDisable() {

        log.info("[CommandTax] v" + pluginFile.getVersion() + " disabled.");
    }

    public void loadData() {

        config = YamlConfiguration.loadConfiguration(configFile);
        cmds = config.getStringList("Commands");
        this.sendMessage = config.getBoolean("General.showTaxMSG");
        this.updateNotify = config.getBoolean("General.updateNotify");
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("commandtax")) {
            // Any other argument count, or a sender without the permission, falls through to
            // return true and gets no reply.
            if (args.length == 1) {

                if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("commandtax.reload")) {
                    loadData();
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aCommandTax&8] &6Config Reloaded."));
                    return true;
                }
            }
        }
        return true;
    }
}
