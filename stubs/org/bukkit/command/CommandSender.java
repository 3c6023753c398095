// Stand-in for the Bukkit API: the console or a player; every message it receives is kept and printed.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.ChatColor;

public class CommandSender {
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final List<String> messages = new ArrayList<>();

	public CommandSender(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() { return name; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return op || permissions.contains(permission); }
	public List<String> getMessages() { return messages; }

	public void sendMessage(String message) {
		String plain = ChatColor.stripColor(message);
		messages.add(plain);
		System.out.println("[" + name + "] " + plain);
	}
}
