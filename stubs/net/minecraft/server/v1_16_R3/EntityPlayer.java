// Spigot 1.16.5 stand-in
package net.minecraft.server.v1_16_R3;

public class EntityPlayer {
	public final PlayerConnection playerConnection = new PlayerConnection();
}
