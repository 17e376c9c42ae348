// Spigot 1.16.5 stand-in
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	final EntityPlayer handle = new EntityPlayer();
	public CraftPlayer(World world, String name) { super(world, name); }
	public EntityPlayer getHandle() { return handle; }
}
