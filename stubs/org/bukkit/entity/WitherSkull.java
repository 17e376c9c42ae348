// Spigot 1.16.5 stand-in
package org.bukkit.entity;

import org.bukkit.*;

public class WitherSkull extends Entity {
	public boolean charged;
	public WitherSkull(World world, Location l) { super(EntityType.WITHER_SKULL, world, l); }
	public void setCharged(boolean charged) { this.charged = charged; }
}
