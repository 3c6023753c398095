// Stand-in for the Bukkit API: only players are right-clicked on the stand-in server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerInteractEntityEvent extends PlayerEvent {
	private final Player clicked;

	public PlayerInteractEntityEvent(Player player, Player clicked) {
		super(player);
		this.clicked = clicked;
	}

	public Player getRightClicked() { return clicked; }
}
