// Spigot 1.16.5 stand-in
package org.bukkit;

import java.util.*;
import org.bukkit.entity.*;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	public final List<String> heard = new ArrayList<>();
	/**
	 * Ignores the type and always spawns a Wither, unlike Bukkit.
	 */
	public Entity spawnEntity(Location l, EntityType type) { return new Wither(this, l); }
	public void playSound(Location l, Sound sound, float volume, float pitch) { hear(sound + " at " + l); }
	public void createExplosion(Location l, float power) { hear("explosion of power " + power + " at " + l); }
	void hear(String s) { heard.add(s); System.out.println("heard: " + s); }
}
