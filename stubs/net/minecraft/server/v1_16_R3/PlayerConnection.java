// Spigot 1.16.5 stand-in
package net.minecraft.server.v1_16_R3;

import java.util.*;

public class PlayerConnection {
	public final List<Object> sent = new ArrayList<>();
	/**
	 * Records packets instead of sending them.
	 */
	public void sendPacket(Object packet) { sent.add(packet); }
}
