// Server API stand-in, and the server of one plugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;

public abstract class JavaPlugin {
    private PluginDescriptionFile description = new PluginDescriptionFile();
    private List<Listener> listeners = new ArrayList<>();
    private JavaPlugin executor = this;
    private boolean enabled = true;

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) new PluginDescriptionFile().values.get("main")).newInstance();
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); plugin.enabled && in.hasNextLine();) {
            plugin.play(in.nextLine());
        }
        plugin.disablePlugin(plugin);
    }

    /**
     * Bukkit has no such method. Here it feeds one scripted line, such as "alice /home set" or
     * "join alice", to the listeners, and for commands also to onCommand.
     */
    public void play(String line) throws Exception {
        String[] words = line.split(" ", 2), args = words[1].substring(1).split(" ");
        boolean join = words[0].equals("join");
        CommandSender player = new CommandSender(words[join ? 1 : 0]);
        Object event = join ? (PlayerJoinEvent) () -> player : new PlayerCommandPreprocessEvent() {
            public CommandSender getPlayer() { return player; }

            public String getMessage() { return words[1]; }
        };
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
        if (!join) {
            executor.onCommand(player, () -> args[0], args[0], Arrays.copyOfRange(args, 1, args.length));
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

    /**
     * Bukkit returns the Server, the command, the ServicesManager and the PluginManager from these
     * getters, but here each one returns this plugin.
     */
    public JavaPlugin getServer() { return this; }

    public PluginDescriptionFile getDescription() { return description; }

    public JavaPlugin getCommand(String name) { return this; }

    public JavaPlugin getServicesManager() { return this; }

    public JavaPlugin getPluginManager() { return this; }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Bukkit looks up registered providers; this stub hands out a new Economy unless the
        // novault property is set.
        return System.getProperty("novault") == null ? () -> service.cast(new Economy()) : null;
    }

    /**
     * The plugin argument is ignored, whereas Bukkit ties listeners to that plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void setExecutor(JavaPlugin executor) { this.executor = executor; }

    public void disablePlugin(JavaPlugin plugin) {
        if (enabled) {
            enabled = false;
            plugin.onDisable();
        }
    }

    public void saveDefaultConfig() {
        File file = new File("plugins/" + description.values.get("name"), "config.yml");
        file.getParentFile().mkdirs();
        try {
            Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
        } catch (IOException e) {
            // One already there is kept.
        }
    }
}
