// Stand-in for the Bukkit server: loads the plug-in through its plugin.yml and plays typed lines as players and the console.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private static final World WORLD = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", true, List.of());
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public Server() { Bukkit.server = this; }

	public CommandSender getConsoleSender() { return console; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Player getPlayer(String name) { return players.get(name); }
	public Collection<Player> getOnlinePlayers() { return List.copyOf(players.values()); }
	public void stop() { plugin.onDisable(); }

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				String status = server.handle(line);
				if (status != null) {
					System.out.println(status);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}

	public void load() throws Exception {
		URL description = Server.class.getClassLoader().getResource("plugin.yml");
		Map<String, Object> yaml;
		try (InputStream in = description.openStream()) {
			yaml = new Yaml().load(in);
		}
		// Each load gets a class loader of its own, as on a server, so the plug-in's static state starts afresh.
		ClassLoader loader = new URLClassLoader(new URL[] {new URL(description, ".")}, Server.class.getClassLoader()) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> loaded = findLoadedClass(name);
					if (loaded == null && !name.startsWith("org.bukkit.")
							&& findResource(name.replace('.', '/') + ".class") != null) {
						loaded = findClass(name);
					}
					return loaded != null ? loaded : super.loadClass(name, resolve);
				}
			}
		};
		plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, yaml);
		plugin.onEnable();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		// Only the plug-in's own commands are found, and any other name gets "Unknown command: "
		// and the name, unlike Bukkit, which also knows the server's and other plug-ins' commands.
		Command command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	// Plays one typed line and answers what a player's action came to, or null when it has no outcome to show.
	public String handle(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		if (words[0].startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (words[0].equals("join")) {
			List<String> permissions = List.of(words).subList(2, words.length);
			// The words after the name become exact-match permissions, and "op" among them makes
			// the player op, passing every check; the port counts up from 50000 by players online.
			Player player = new Player(words[1], permissions.contains("op"), permissions,
					new Location(WORLD, 0.5, 64, 0.5), 50000 + players.size());
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].equals("quit")) {
			// The quit event fires while the player is still in the map, so listeners can still
			// look him up.
			pluginManager.callEvent(new PlayerQuitEvent(getPlayer(words[1])));
			players.remove(words[1]);
		} else if (!words[0].isEmpty()) {
			return act(Objects.requireNonNull(getPlayer(words[0]), "no player online named " + words[0]), words,
					line.substring(words[0].length()).trim());
		}
		return null;
	}

	private String act(Player player, String[] words, String rest) {
		String verb = rest.startsWith("/") ? "/" : words.length > 1 ? words[1] : "";
		return switch (verb) {
			case "/" -> {
				dispatchCommand(player, rest.substring(1));
				yield null;
			}
			case "give" -> {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()),
						words.length > 3 ? Integer.parseInt(words[3]) : 1));
				yield null;
			}
			case "hold" -> {
				player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
				yield null;
			}
			case "look" -> look(player);
			case "rightclick" -> fire(verb, words.length > 2 ? new PlayerInteractEntityEvent(player, getPlayer(words[2]))
					: new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
			case "leftclick" -> fire(verb, new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			case "click" -> fire(verb, new InventoryClickEvent(player, player.getOpenInventory(), Integer.parseInt(words[2])));
			case "drop" -> fire(verb, new PlayerDropItemEvent(player));
			case "pickup" -> fire(verb, new PlayerPickupItemEvent(player));
			case "break" -> fire(verb, new BlockBreakEvent(player));
			case "hit" -> fire(verb, new EntityDamageByEntityEvent(player, getPlayer(words[2])));
			case "place" -> {
				// The block goes where the player stands, so it starts out unbuildable.
				BlockCanBuildEvent check = new BlockCanBuildEvent(false);
				pluginManager.callEvent(check);
				Block feet = player.getLocation().getBlock();
				// The block placed is the held item at the player's feet, and it is offered to
				// listeners only once one has marked the space buildable.
				yield !check.isBuildable() ? "place: not buildable" : fire(verb, new BlockPlaceEvent(
						new Block(feet.getX(), feet.getY(), feet.getZ(), player.getItemInHand().getType()), player));
			}
			case "move" -> {
				PlayerMoveEvent move = new PlayerMoveEvent(player, player.getLocation(), new Location(WORLD,
						Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				pluginManager.callEvent(move);
				if (!move.isCancelled()) {
					player.teleport(move.getTo());
				}
				yield player.getName() + " is at " + player.getLocation();
			}
			case "open" -> {
				Inventory opened = new Inventory(words[2], InventoryType.valueOf(words[2].toUpperCase()), 27);
				player.openInventory(opened);
				yield "open: " + (player.getOpenInventory() == opened ? "done" : "cancelled");
			}
			default -> {
				AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player);
				pluginManager.callEvent(chat);
				if (!chat.isCancelled()) {
					Bukkit.broadcastMessage("<" + player.getName() + "> " + rest);
				}
				yield null;
			}
		};
	}

	private String fire(String verb, Event event) {
		pluginManager.callEvent(event);
		return verb + ": " + (event.isCancelled() ? "cancelled" : "done");
	}

	private static String look(Player player) {
		String look = player.getName() + ": " + player.getGameMode() + ", level " + player.getLevel() + ", at "
				+ player.getLocation() + ", holding slot " + player.getInventory().getHeldItemSlot() + items(player.getInventory());
		Inventory open = player.getOpenInventory();
		return open == player.getInventory() ? look : look + "\nopen: " + ChatColor.stripColor(open.getName()) + items(open);
	}

	private static String items(Inventory inventory) {
		StringBuilder items = new StringBuilder();
		ItemStack[] contents = inventory.getContents();
		for (int slot = 0; slot < contents.length; slot++) {
			if (contents[slot] != null) {
				String name = contents[slot].getItemMeta().getDisplayName();
				items.append("\n  " + slot + ": " + contents[slot].getType() + " x" + contents[slot].getAmount()
						+ (name == null ? "" : " \"" + ChatColor.stripColor(name) + "\""));
			}
		}
		return items.toString();
	}
}
