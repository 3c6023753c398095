// Stand-in for the Bukkit API: an online player with its state on the stand-in server.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.Collection;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.inventory.*;

public class Player extends CommandSender {
	private final PlayerInventory inventory = new PlayerInventory(getName());
	private final InetSocketAddress address;
	private Inventory openInventory;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level;
	private float exp;
	private Location location;

	public Player(String name, boolean op, Collection<String> permissions, Location location, int port) {
		super(name, op, permissions);
		this.location = location;
		this.address = new InetSocketAddress("127.0.0.1", port);
	}

	public PlayerInventory getInventory() { return inventory; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	/**
	 * Always 20 here, while Bukkit reports the player's real hunger.
	 */
	public int getFoodLevel() { return 20; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public InetSocketAddress getAddress() { return address; }
	public Inventory getOpenInventory() { return openInventory == null ? inventory : openInventory; }
	/**
	 * No close event fires here, unlike Bukkit.
	 */
	public void closeInventory() { openInventory = null; }
	// There is no game client to send the inventory to.
	public void updateInventory() { }

	/**
	 * No teleport event fires here, unlike Bukkit, so nothing can cancel it.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void openInventory(Inventory opened) {
		InventoryOpenEvent event = new InventoryOpenEvent(this, opened);
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			openInventory = opened;
		}
	}
}
