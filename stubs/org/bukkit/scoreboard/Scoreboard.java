// Spigot 1.16.5 stand-in
package org.bukkit.scoreboard;

public class Scoreboard {
	/**
	 * Never rejects a name already in use; Bukkit throws.
	 */
	public Team registerNewTeam(String name) { return new Team(); }
}
