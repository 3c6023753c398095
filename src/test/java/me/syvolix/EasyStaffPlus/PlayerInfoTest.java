/*
 * Checks the /playerinfo report for an online player, and its refusals for a missing, extra or
 * unknown name and for a sender without playerinfo.use.
 */
package me.syvolix.EasyStaffPlus;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class PlayerInfoTest extends ServerTest {

	@Test
	public void showsThePlayer() {
		run("join Mod playerinfo.use", "join Bob", "Bob give BOOK", "Bob move -0.5 64 2.7");
		player("Bob").setLevel(3);
		run("Mod /playerinfo Bob");
		// Bob joins second, so his port is 50000 plus one; his location is floored from -0.5 and
		// 2.7 to -1 and 2, and BOOK reports its id 340.
		assertEquals(List.of("______________[Bob]______________", "IP Address: 127.0.0.1:50001",
				"Location: [world] -1, 64, 2.", "Gamemode: SURVIVAL", "Food Level: 20/20", "Item in hand: BOOK(340)",
				"Level: 3"), messages("Mod"));
	}

	@Test
	public void refusals() {
		run("join Mod playerinfo.use", "join Bob", "Mod /playerinfo", "Mod /playerinfo Bob Mod",
				"Mod /playerinfo Nobody", "Bob /playerinfo Mod");
		assertEquals(List.of("Please use /playerinfo <player>", "/playerinfo <player>",
				"Please specify one player, nothing more.", "/playerinfo <player>",
				"The player 'Nobody' is not online.", "/playerinfo <player>"), messages("Mod"));
		assertEquals(List.of("You do not have permission to use this command.", "/playerinfo <player>"), messages("Bob"));
	}
}
