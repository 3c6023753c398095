// Stand-in for the Bukkit API: a plug-in as the stand-in server loads it from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private File configFile;
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public final void init(Server server, Map<String, Object> description) {
		this.server = server;
		configFile = new File("plugins/" + description.get("name") + "/config.yml");
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		if (declared != null) {
			declared.forEach((name, entry) -> commands.put(name,
					new Command(name, entry == null ? null : entry.get("usage"), this)));
		}
	}

	public void onEnable() { }
	public void onDisable() { }
	public Server getServer() { return server; }
	public Command getCommand(String name) { return commands.get(name); }

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
					InputStream file = configFile.exists() ? new FileInputStream(configFile) : null) {
				config.load(defaults);
				if (file != null) {
					config.load(file);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			try (InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				configFile.getParentFile().mkdirs();
				// With no bundled config.yml the stream is null and Files.copy throws
				// NullPointerException; Bukkit throws IllegalArgumentException instead.
				Files.copy(defaults, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
