// Spigot 1.16.5 stand-in
package org.bukkit;

public enum ChatColor {
	/**
	 * Only four of Bukkit's colors.
	 */
	GREEN, YELLOW, RED, BLUE;
	public String toString() { return "\u00a7" + "aec9".charAt(ordinal()); }
}
