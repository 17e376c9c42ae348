// Spigot 1.16.5 stand-in
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutEntityDestroy {
	public final int[] ids;
	public PacketPlayOutEntityDestroy(int... ids) { this.ids = ids; }
}
