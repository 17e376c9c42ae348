// Spigot 1.16.5 stand-in
package org.bukkit.attribute;

public enum Attribute { GENERIC_MOVEMENT_SPEED }
