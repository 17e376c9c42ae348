// Spigot 1.16.5 stand-in
package org.bukkit.scheduler;

public class BukkitTask {
	static int ids;
	final int id = ++ids;
	public final Runnable task;
	public final long period;
	public long next;
	public BukkitTask(Runnable task, long next, long period) { this.task = task; this.next = next; this.period = period; }
	public int getTaskId() { return id; }
}
