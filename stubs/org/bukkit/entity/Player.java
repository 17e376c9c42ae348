// Spigot 1.16.5 stand-in
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public class Player extends LivingEntity implements CommandSender {
	final String name;
	public GameMode gameMode = GameMode.SURVIVAL;
	public final List<String> messages = new ArrayList<>();
	public final Set<Player> hidden = new HashSet<>();
	public Player(World world, String name) { super(EntityType.PLAYER, world, new Location(0, 64, 0), 20); this.name = name; }
	public String getName() { return name; }
	public void setGameMode(GameMode mode) { gameMode = mode; }
	public void hidePlayer(JavaPlugin plugin, Player player) { hidden.add(player); }
	public void showPlayer(JavaPlugin plugin, Player player) { hidden.remove(player); }
	/**
	 * Empty here; Bukkit removes the effect.
	 */
	public void removePotionEffect(PotionEffectType type) {}
	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " sees: " + message.replaceAll("\u00a7.", ""));
	}
}
