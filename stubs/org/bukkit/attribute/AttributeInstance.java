// Spigot 1.16.5 stand-in
package org.bukkit.attribute;

public class AttributeInstance {
	public double base;
	public void setBaseValue(double value) { base = value; }
}
