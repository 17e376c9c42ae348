// Spigot 1.16.5 stand-in
package org.bukkit.event;

public interface Listener {}
