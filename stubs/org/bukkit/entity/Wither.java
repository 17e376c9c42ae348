// Spigot 1.16.5 stand-in
package org.bukkit.entity;

import org.bukkit.*;

public class Wither extends LivingEntity {
	public Wither(World world, Location l) { super(EntityType.WITHER, world, l, 300); }
}
