// Spigot 1.16.5 stand-in
package org.bukkit;

public enum Sound { ENTITY_WITHER_SPAWN, ENTITY_WITHER_SHOOT }
