// Spigot 1.16.5 stand-in
package org.bukkit.event;

public class Event {
	public boolean cancelled;
	/**
	 * Every event is cancellable here, unlike Bukkit.
	 */
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
