// Stand-in for the Bukkit API: a command declared in plugin.yml.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	private final String usage;
	private final Plugin owner;
	private CommandExecutor executor;

	public Command(String name, String usage, Plugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() { return name; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	/**
	 * No permission or enabled check here, unlike Bukkit's plug-in commands.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = (executor != null ? executor : owner).onCommand(sender, this, label, args);
		if (!handled && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return handled;
	}
}
