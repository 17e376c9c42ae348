// Spigot 1.16.5 stand-in
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
	final double x, y, z;
	public Location(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	/**
	 * Always zero, unlike Bukkit, which derives it from yaw and pitch.
	 */
	public Vector getDirection() { return new Vector(); }
	public String toString() { return x + ", " + y + ", " + z; }
}
