/*
 * Gives each test a freshly loaded server, plus helpers that play typed lines and read back
 * players, messages and inventories. The config is deleted first so a test starts from the
 * plug-in's defaults, unless it calls startWith, which loads a second server over the first with
 * the given config text.
 */
package me.syvolix.EasyStaffPlus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;

/** Starts the stand-in server with the plug-in loaded through plugin.yml, as the start does, and plays typed lines. */
public abstract class ServerTest {
	static final File CONFIG = new File("plugins/EasyStaffPlus/config.yml");
	/**
	 * Config text that turns off the player info module and hands chat and vanish to other
	 * commands; PluginTest expects the file to hold exactly this after stop.
	 */
	static final String OTHER_PLUGINS = "use-playerinfo-module: false\nuse-another-chat-management-plugin: true\n"
			+ "\"Another plugin's command to mute/disable\": silence\n\"Another plugin's command to unmute/enable\": unsilence\n"
			+ "\"Another plugin's command to clear\": wipe\n\"Your vanish command\": hide\n";

	Server server;

	@Before
	public void start() throws Exception {
		CONFIG.delete();
		server = new Server();
		server.load();
	}

	void startWith(String config) throws Exception {
		// Written before loading so the plug-in reads it; the new Server's constructor points
		// Bukkit at itself.
		Files.writeString(CONFIG.toPath(), config);
		server = new Server();
		server.load();
	}

	/** Plays the lines and answers what the last one came to. */
	String run(String... lines) {
		String status = null;
		for (String line : lines) {
			status = server.handle(line);
		}
		return status;
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	List<String> messages(String name) {
		return name.equals("CONSOLE") ? server.getConsoleSender().getMessages() : player(name).getMessages();
	}

	String last(String name) {
		List<String> messages = messages(name);
		// Throws when the sender has no messages yet.
		return messages.get(messages.size() - 1);
	}

	static List<String> names(Inventory inventory) {
		List<String> names = new ArrayList<>();
		ItemStack[] items = inventory.getContents();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				// Display names keep their colour codes, unlike received messages, which are
				// stripped, so the menu tool reads "7 §6Mod GUI".
				names.add(slot + " " + items[slot].getItemMeta().getDisplayName());
			}
		}
		return names;
	}
}
