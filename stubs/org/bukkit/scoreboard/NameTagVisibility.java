// Spigot 1.16.5 stand-in
package org.bukkit.scoreboard;

public enum NameTagVisibility { NEVER }
