// Spigot 1.16.5 stand-in
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.util.Vector;

public class LivingEntity extends Entity {
	final double health;
	public boolean collidable = true;
	public final AttributeInstance speed = new AttributeInstance();
	public LivingEntity(EntityType type, World world, Location l, double health) { super(type, world, l); this.health = health; }
	public double getHealth() { return health; }
	/**
	 * Ignores the attribute argument and always returns the speed instance.
	 */
	public AttributeInstance getAttribute(Attribute attribute) { return speed; }
	public void setCollidable(boolean collidable) { this.collidable = collidable; }
	public Location getEyeLocation() { return location; }
	/**
	 * Always makes a WitherSkull at the eye location and ignores the velocity.
	 */
	public <T> T launchProjectile(Class<T> type, Vector velocity) { return type.cast(new WitherSkull(world, getEyeLocation())); }
}
