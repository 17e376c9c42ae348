// Spigot 1.16.5 stand-in
package org.bukkit.potion;

public enum PotionEffectType { INVISIBILITY }
