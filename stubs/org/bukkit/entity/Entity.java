// Spigot 1.16.5 stand-in
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class Entity {
	static int ids;
	final UUID uuid = UUID.randomUUID();
	final int id = ++ids;
	public final EntityType type;
	final World world;
	Location location;
	public String customName;
	public Entity(EntityType type, World world, Location l) { this.type = type; this.world = world; location = l; world.entities.add(this); }
	public UUID getUniqueId() { return uuid; }
	public int getEntityId() { return id; }
	public World getWorld() { return world; }
	public Location getLocation() { return location; }
	public void teleport(Location l) { location = l; }
	public void remove() { world.entities.remove(this); }
	public void setCustomName(String name) { customName = name; }
	/**
	 * Empty here; Bukkit marks the entity invulnerable.
	 */
	public void setInvulnerable(boolean invulnerable) {}
}
