// Spigot 1.16.5 stand-in
package org.bukkit.scoreboard;

public class Team {
	public enum Option { COLLISION_RULE }
	public enum OptionStatus { NEVER }
	/**
	 * These setters do nothing; Bukkit stores each option.
	 */
	public void setAllowFriendlyFire(boolean enabled) {}
	public void setNameTagVisibility(NameTagVisibility visibility) {}
	public void setCanSeeFriendlyInvisibles(boolean enabled) {}
	public void setOption(Option option, OptionStatus status) {}
	public void addEntry(String entry) {}
}
