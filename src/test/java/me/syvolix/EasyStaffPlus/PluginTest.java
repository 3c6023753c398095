/*
 * Checks what enabling and disabling the plug-in report on the console, that it writes its config,
 * and that it reads an edited one and leaves it as it was.
 */
package me.syvolix.EasyStaffPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class PluginTest extends ServerTest {

	@Test
	public void enablingReportsTheModulesWritesTheConfigAndGoesLive() {
		assertEquals(List.of("The plugin 'EasyStaffPlus' by Alder And Birch And Cedar has been enabled.",
				"Module PlayerInfo: enabled.",
				"Module ChatManagement: disabled. (Mod GUI still working with another plugin's commands)"),
				messages("CONSOLE"));
		// The config was deleted before the server started, so the plug-in wrote it while
		// enabling.
		assertTrue(CONFIG.exists());

		// op passes every permission check, and the player goes straight into moderator mode on
		// join.
		run("join Mod op");
		assertEquals("Moderator Mode » Enabled.", last("Mod"));
		run("Mod /mod");
		assertEquals("Moderator Mode » Disabled.", last("Mod"));

		server.stop();
		assertEquals("The plugin 'EasyStaffPlus' by Alder and Birch And Cedar has been disabled.", last("CONSOLE"));
	}

	@Test
	public void anEditedConfigIsKeptAndRead() throws Exception {
		startWith(OTHER_PLUGINS);
		assertEquals(List.of("The plugin 'EasyStaffPlus' by Alder And Birch And Cedar has been enabled.",
				"Module PlayerInfo: disabled.", "Module ChatManagement: true."), messages("CONSOLE"));

		run("join Mod playerinfo.use chat.use chat.mute", "Mod /playerinfo Mod", "Mod /chat mute");
		assertEquals(List.of("This module is disabled. If you want to use it, set 'use-playerinfo-module' to true in the config.yml.",
				"/playerinfo <player>", "/chat <mute|unmute|clear>"), messages("Mod"));

		server.stop();
		// After stopping, the file still holds exactly the text written before the start.
		assertEquals(OTHER_PLUGINS, Files.readString(CONFIG.toPath()));
	}
}
