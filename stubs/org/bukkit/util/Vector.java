// Spigot 1.16.5 stand-in
package org.bukkit.util;

public class Vector {
	double x, y, z;
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
}
