// Stand-in for the Bukkit API: only players hit each other on the stand-in server.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private final Player damager, entity;

	public EntityDamageByEntityEvent(Player damager, Player entity) {
		this.damager = damager;
		this.entity = entity;
	}

	public Player getDamager() { return damager; }
	public Player getEntity() { return entity; }
}
