package me.syvolix.EasyStaffPlus;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;

/** Starts the stand-in server with the plug-in loaded through plugin.yml, as the start does. */
public abstract class ServerTest {
    static final File CONFIG = new File("plugins/EasyStaffPlus/config.yml");

    Server server;

    @Before
    public void start() throws Exception {
        CONFIG.delete();
        server = new Server();
        server.load();
    }

    void run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
    }

    Player player(String name) {
        return Bukkit.getServer().getPlayer(name);
    }

    List<String> messages(String name) {
        return name.equals("CONSOLE") ? server.getConsoleSender().getMessages() : player(name).getMessages();
    }

    String last(String name) {
        List<String> messages = messages(name);
        return messages.get(messages.size() - 1);
    }
}
