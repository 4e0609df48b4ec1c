// Server API stand-in: a player; "op:" names have every permission.
package org.bukkit.command;

public class CommandSender {
    private String name;

    public CommandSender(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean hasPermission(String permission) { return name.startsWith("op:"); }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
