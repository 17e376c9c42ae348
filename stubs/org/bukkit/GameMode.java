// Spigot 1.16.5 stand-in
package org.bukkit;

public enum GameMode { CREATIVE, SURVIVAL }
