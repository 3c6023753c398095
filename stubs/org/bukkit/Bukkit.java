// Stand-in for the Bukkit API: static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

	public static int broadcastMessage(String message) {
		server.getConsoleSender().sendMessage(message);
		return broadcast(message, null) + 1;
	}

	public static int broadcast(String message, String permission) {
		int count = 0;
		for (Player player : getOnlinePlayers()) {
			if (permission == null || player.hasPermission(permission)) {
				player.sendMessage(message);
				count++;
			}
		}
		return count;
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatchCommand(sender, commandLine);
	}

	public static Inventory createInventory(Player holder, int size, String title) {
		// The holder is ignored here and the type is always CHEST, unlike Bukkit, which records
		// the holder as the inventory's owner.
		return new Inventory(title, InventoryType.CHEST, size);
	}
}
