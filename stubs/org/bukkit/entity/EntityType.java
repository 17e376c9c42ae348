// Spigot 1.16.5 stand-in
package org.bukkit.entity;

public enum EntityType { PLAYER, WITHER, WITHER_SKULL }
