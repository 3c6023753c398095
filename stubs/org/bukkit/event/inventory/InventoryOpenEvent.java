// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.inventory.Inventory;

/**
 * Extends PlayerEvent here; Bukkit's version extends InventoryEvent.
 */
public class InventoryOpenEvent extends PlayerEvent {
	private final Inventory inventory;

	public InventoryOpenEvent(Player player, Inventory inventory) {
		super(player);
		this.inventory = inventory;
	}

	public Inventory getInventory() { return inventory; }
}
