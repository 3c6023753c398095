package me.syvolix.EasyStaffPlus;

import static org.junit.Assert.assertEquals;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.junit.Test;

public class ModModeTest extends ServerTest {

    @Test
    public void modTogglesModeratorMode() {
        run("join Mod modes.*", "Mod give STONE 5", "Mod /mod");
        assertEquals("Moderator Mode » Enabled.", last("Mod"));
        assertEquals(GameMode.CREATIVE, player("Mod").getGameMode());
        assertEquals(Material.COMPASS, player("Mod").getInventory().getItem(0).getType());

        run("Mod /mod");
        assertEquals("Moderator Mode » Disabled.", last("Mod"));
        assertEquals(GameMode.SURVIVAL, player("Mod").getGameMode());
        assertEquals(Material.STONE, player("Mod").getInventory().getItem(0).getType());
    }
}
