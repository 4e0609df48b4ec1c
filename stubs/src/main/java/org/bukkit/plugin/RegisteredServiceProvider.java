// Server API stand-in.
package org.bukkit.plugin;

public interface RegisteredServiceProvider<T> {
    T getProvider();
}
