// Spigot 1.16.5 stand-in
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
	/**
	 * No target, unlike Bukkit.
	 */
	public EntityTargetEvent(Entity entity) { super(entity); }
}
