// Spigot 1.16.5 stand-in
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
