/*
 * Checks moderator mode: toggling /mod for oneself and another player, keeping items, armour,
 * level and game mode aside and giving them back, and entering on join with modes.mod and leaving
 * on quit or server stop. The hotbar tools are tested too: a menu running chat and vanish
 * commands, an inventory inspector, a random teleport, and the cancelling of hits, pickups, drops,
 * clicks, breaks and places in the mode.
 */
package me.syvolix.EasyStaffPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ModModeTest extends ServerTest {
	/**
	 * Each entry is a hotbar slot and its raw display name, as names() formats them; slots 4 to 6
	 * stay empty.
	 */
	static final List<String> MOD_ITEMS = List.of("0 §6Compass", "1 §6Inventory Inspect", "2 §6WorldEdit Wand",
			"3 §6Better looking", "7 §6Mod GUI", "8 §6Teleport Random");

	@Test
	public void modPutsThePlayersThingsAsideAndBringsThemBack() {
		run("join Mod modes.*", "Mod give STONE 5");
		Player mod = player("Mod");
		// Helmet and level are set on the player directly, to check that they are saved and
		// restored too.
		mod.getInventory().setHelmet(new ItemStack(Material.BOOK));
		mod.setLevel(7);
		run("Mod /mod");
		assertEquals("Moderator Mode » Enabled.", last("Mod"));
		assertEquals(MOD_ITEMS, names(mod.getInventory()));
		assertNull(mod.getInventory().getArmorContents()[3]);
		assertEquals(GameMode.CREATIVE, mod.getGameMode());

		run("Mod /mod");
		assertEquals("Moderator Mode » Disabled.", last("Mod"));
		assertEquals(Material.STONE, mod.getInventory().getItem(0).getType());
		assertEquals(Material.BOOK, mod.getInventory().getArmorContents()[3].getType());
		assertEquals(7, mod.getLevel());
		assertEquals(GameMode.SURVIVAL, mod.getGameMode());
	}

	@Test
	public void modRefusals() {
		run("join Bob", "Bob /mod", "/mod");
		assertEquals(List.of("You are not allowed to do this."), messages("Bob"));
		assertEquals(GameMode.SURVIVAL, player("Bob").getGameMode());
		assertEquals("You must target this command from console.", last("CONSOLE"));
	}

	@Test
	public void modForAnotherPlayer() {
		run("join Admin modes.mod.others modes.*", "join Bob", "join Helper modes.mod", "Admin /mod Bob");
		assertEquals("Moderator Mode: Enabled (Bob)", last("Admin"));
		assertEquals(GameMode.CREATIVE, player("Bob").getGameMode());
		run("Admin /mod Bob");
		assertEquals("Moderator Mode: Disabled (Bob)", last("Admin"));
		assertEquals(GameMode.SURVIVAL, player("Bob").getGameMode());

		run("Admin /mod Nobody", "Helper /mod Bob");
		assertEquals("Could not find player Nobody.", last("Admin"));
		assertEquals("No permission to target this command.", last("Helper"));
	}

	@Test
	public void joinEntersAndQuitLeaves() {
		// modes.mod alone puts a player into the mode on join, whereas Mod, joining with modes.*,
		// has to type /mod.
		run("join Helper modes.mod");
		assertEquals(MOD_ITEMS, names(player("Helper").getInventory()));

		run("join Mod modes.*", "Mod give STONE", "Mod /mod");
		Player mod = player("Mod");
		// The reference is taken first because the server drops a player from its lookup on quit;
		// message 0 is the enable notice.
		run("quit Mod");
		assertEquals("Moderator Mode » Disabled.", mod.getMessages().get(1));
		assertEquals(Material.STONE, mod.getInventory().getItem(0).getType());
		assertEquals(GameMode.SURVIVAL, mod.getGameMode());

		run("join Admin modes.*", "join Bob", "Bob give STONE", "Admin /mod Bob");
		Player bob = player("Bob");
		run("quit Bob");
		assertEquals(Material.STONE, bob.getInventory().getItem(0).getType());
		assertEquals(GameMode.SURVIVAL, bob.getGameMode());

		// stop only disables the plug-in, so Helper is still online and leaves the mode with
		// nothing to get back.
		server.stop();
		assertEquals(List.of(), names(player("Helper").getInventory()));
		assertEquals(GameMode.SURVIVAL, player("Helper").getGameMode());
	}

	@Test
	public void modMenuRunsTheChatCommandsAndVanish() {
		run("join Mod modes.mod chat.* chat.clear", "join Bob", "Mod hold 7", "Mod rightclick");
		assertEquals("§6Some tools for mods.", player("Mod").getOpenInventory().getName());
		assertEquals(List.of("10 §6Toggle vanish.", "12 §6Mute chat.", "14 §6Unmute chat.", "16 §6Clear chat."),
				names(player("Mod").getOpenInventory()));

		// A menu click closes the menu, as the open-inventory check below shows, so each click
		// needs a fresh right-click; vanish gets the unknown-command reply because the plug-in has
		// no command by that name.
		run("Mod click 12", "Mod rightclick", "Mod click 14", "Mod rightclick", "Mod click 10");
		assertEquals(List.of("The chat has been muted by Mod.", "The chat has been unmuted by Mod."), messages("Bob"));
		assertEquals("Unknown command: vanish", last("Mod"));
		assertSame(player("Mod").getInventory(), player("Mod").getOpenInventory());
		run("Mod rightclick", "Mod click 16");
		assertEquals("The chat has been cleared by Mod", last("Bob"));
	}

	@Test
	public void modMenuRunsTheConfiguredCommandsOfOtherPlugins() throws Exception {
		startWith(OTHER_PLUGINS);
		run("join Mod modes.mod chat.*", "Mod hold 7");
		// Slots 10, 12, 14 and 16 are vanish, mute, unmute and clear; message 0 is the enable
		// notice from joining with modes.mod.
		for (int slot = 10; slot <= 16; slot += 2) {
			run("Mod rightclick", "Mod click " + slot);
		}
		assertEquals(List.of("Unknown command: hide", "Unknown command: silence", "Unknown command: unsilence",
				"Unknown command: wipe"), messages("Mod").subList(1, 5));
	}

	@Test
	public void inspectOpensTheClickedPlayersInventoryInModeratorModeOnly() {
		// Slot 1 holds the inspect tool, and a right-click with a name fires an entity interaction
		// on that player.
		run("join Mod modes.mod", "join Bob", "Bob give BOOK", "Mod hold 1", "Mod rightclick Bob");
		assertSame(player("Bob").getInventory(), player("Mod").getOpenInventory());
		assertEquals("Now opening the inventory of Bob.", last("Mod"));

		// Bob is not in the mode, so his open inventory stays his own.
		run("Bob rightclick Mod");
		assertSame(player("Bob").getInventory(), player("Bob").getOpenInventory());
	}

	@Test
	public void teleportRandomGoesToAnotherPlayer() {
		run("join Mod modes.mod", "Mod hold 8", "Mod rightclick");
		assertEquals("Oops, it just randomly picked up you, please try again.", last("Mod"));

		run("join Ann", "Ann move 10 70 10", "join Bob", "Bob move -10 60 -10");
		Player mod = player("Mod");
		Location start = mod.getLocation();
		// The loop stops once the location object changes, since teleport stores the new one; the
		// limit of 50 allows for the mod being picked again and again.
		for (int tries = 0; tries < 50 && mod.getLocation() == start; tries++) {
			run("Mod rightclick");
		}
		// Location has no equals here, so contains compares objects, which holds when the mod is
		// sent to the very Location a target holds.
		assertTrue(List.of(player("Ann").getLocation(), player("Bob").getLocation()).contains(mod.getLocation()));
	}

	@Test
	public void protectionsHoldInModeratorModeOnly() {
		run("join Mod modes.mod", "join Bob", "Bob give CARPET", "Mod hold 3");
		// Each action is tried by the mod, holding a tool, then by Bob, who hits the mod instead;
		// run answers with the verb and its outcome.
		for (String action : List.of("hit Bob", "pickup", "drop", "click 0", "break", "place")) {
			String verb = action.split(" ")[0];
			assertEquals(verb + ": cancelled", run("Mod " + action));
			assertEquals(verb + ": done", run("Bob " + action.replace("Bob", "Mod")));
		}
	}

	@Test
	public void compassIsOnlyForStaffAndModerators() {
		// Staff and Bob both get a compass, so staff.yes alone decides whether the right-click
		// goes through.
		run("join Mod modes.mod", "join Staff staff.yes", "join Bob", "Staff give COMPASS", "Bob give COMPASS");
		assertEquals("rightclick: cancelled", run("Bob rightclick"));
		assertEquals("rightclick: done", run("Staff rightclick"));
		assertEquals("rightclick: done", run("Mod rightclick"));
	}
}
