// Spigot 1.16.5 stand-in
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	final String name;
	public JavaPlugin executor;
	public Command(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Takes a JavaPlugin, where Bukkit's PluginCommand accepts any CommandExecutor.
	 */
	public void setExecutor(JavaPlugin executor) { this.executor = executor; }
}
