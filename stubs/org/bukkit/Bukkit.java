// Spigot 1.16.5 stand-in
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.scoreboard.ScoreboardManager;

public class Bukkit {
	static Server server;
	public static Server getServer() { return server; }
	/**
	 * Returns the Server itself rather than a BukkitScheduler.
	 */
	public static Server getScheduler() { return server; }
	public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }
	public static List<World> getWorlds() { return Arrays.asList(server.world); }
	public static List<Player> getOnlinePlayers() { return server.players; }
	public static Player getPlayer(UUID id) { return (Player) getEntity(id); }
	public static void broadcastMessage(String message) { for (Player p : server.players) p.sendMessage(message); }
	public static Entity getEntity(UUID id) {
		for (Entity e : server.world.entities) if (e.getUniqueId().equals(id)) return e;
		return null;
	}
}
