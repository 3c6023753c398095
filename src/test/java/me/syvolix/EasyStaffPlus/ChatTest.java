/*
 * Drives the /chat command through typed lines and checks what each sender was sent: help and
 * refusal replies, muting that holds back ordinary chat while talkpower still gets through until
 * an unmute, and clearing, which needs chat.clear on top of chat.use.
 */
package me.syvolix.EasyStaffPlus;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ChatTest extends ServerTest {
	/**
	 * The help block ends with the usage line, which Command.execute adds whenever the executor
	 * answers false.
	 */
	static final List<String> HELP = List.of("=====================================", "» /chat mute - Mutes the chat.",
			"» /chat unmute - Unmutes the chat.", "» /chat clear - Clears the chat.", "=====================================",
			"/chat <mute|unmute|clear>");

	@Test
	public void helpAndRefusals() {
		run("join Mod chat.use", "Mod /chat");
		assertEquals(HELP, messages("Mod"));
		messages("Mod").clear();
		run("Mod /chat shout");
		assertEquals(HELP, messages("Mod"));

		run("Mod /chat mute now");
		// The six help lines from the unknown subcommand fill indexes 0 to 5, so the reply to the
		// extra argument lands at 6 and the permission refusal after it at 8.
		assertEquals("Please use only one argument.", messages("Mod").get(6));
		run("Mod /chat mute");
		assertEquals("You do not have permission to mute the chat.", messages("Mod").get(8));

		run("join Bob", "Bob /chat mute", "/chat mute");
		assertEquals(List.of("You do not have permission to manage the chat.", "/chat <mute|unmute|clear>"), messages("Bob"));
		// The console's first three messages are the enable report, so its refusal is the fourth.
		assertEquals("You must be a player to manage the chat.", messages("CONSOLE").get(3));
	}

	@Test
	public void muteHoldsBackChatExceptForTalkpowerUntilUnmute() {
		run("join Mod chat.*", "join Talker chat.talkpower", "join Bob", "Mod /chat mute", "Mod /chat mute");
		assertEquals(List.of("The chat has been muted by Mod."), messages("Bob"));
		assertEquals(List.of("The chat has been muted by Mod.", "You can still type as you have talkpower."), messages("Talker"));
		assertEquals("The chat is already muted.", last("Mod"));

		run("Bob hello", "Talker hi");
		assertEquals(List.of("The chat has been muted by Mod.", "The chat is muted.", "<Talker> hi"), messages("Bob"));
		assertEquals("<Talker> hi", last("Talker"));

		run("Mod /chat unmute", "Bob hello", "Mod /chat unmute");
		// Talker holds the mute notice, the talkpower note and its own line at 0 to 2, so 3 and 4
		// are the unmute notice and Bob's line that now goes out.
		assertEquals(List.of("The chat has been unmuted by Mod.", "<Bob> hello"), messages("Talker").subList(3, 5));
		assertEquals("The chat is not muted.", last("Mod"));
	}

	@Test
	public void clearNeedsChatClear() {
		// Bob's chat.* gets him through the /chat gate but not clearing, which needs chat.clear
		// itself.
		run("join Mod chat.use chat.clear", "join Bob chat.*", "Mod /chat clear");
		assertEquals(Collections.nCopies(200, ""), messages("Bob").subList(0, 200));
		assertEquals("The chat has been cleared by Mod", messages("Bob").get(200));

		run("Bob /chat clear");
		assertEquals("You do not have permission to clear the chat.", messages("Bob").get(201));
	}
}
