/*
 * Main plugin class for the EasyStaffPlus Bukkit plugin. On enable it logs to the console which
 * config-driven modules are on, registers a ModMode event listener, sets executors for the "mod"
 * and "playerinfo" commands, and copies config defaults to disk. Any command without its own
 * executor falls back to onCommand here, which handles "chat" only when the config does not hand
 * chat management to another plugin. The chatMuted flag is the only state carried between chat
 * calls: mute and unmute flip it and reject redundant requests. On disable it calls
 * ModMode.onDisableMod before saving the default config.
 */
package me.syvolix.EasyStaffPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    
    /**
     * These reply texts are public and static, so they can be read without a reference to the
     * plugin instance.
     */
    public static String noPerm = "§cYou are not allowed to do this.";
    public static String noConsole = "§cThis is a player only command.";
    public static String noTargetPerm = "§cNo permission to target this command.";
    public static String consoleTarget = "§cYou must target this command from console.";
    
    public static Plugin pl;

    
    /**
     * This flag lives only in memory and starts false on every enable, so a restart always leaves
     * the chat unmuted. It is not written to the config.
     */
    boolean chatMuted = false;
    
    public void onEnable(){
        this.loadConfig();
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "The plugin 'EasyStaffPlus' by Alder And Birch And Cedar has been enabled.");
        // Each module key is checked twice with opposite conditions, so exactly one status line is
        // printed per module.
        if(this.getConfig().getBoolean("use-playerinfo-module")){
            this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module PlayerInfo: enabled.");
        }
        
        if(!(this.getConfig().getBoolean("use-playerinfo-module"))){
            this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module PlayerInfo: disabled.");
        }
        
        if(this.getConfig().getBoolean("use-another-chat-management-plugin")){
            this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module ChatManagement: true.");
        }
        
        if(!(this.getConfig().getBoolean("use-another-chat-management-plugin"))){
            this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "Module ChatManagement: disabled. (Mod GUI still working with another plugin's commands)");
        }
        // Listeners and executors are set up before registerConfig, which writes config.yml only
        // when no file exists yet.
        loadListeners();
        loadCommands();
        registerConfig();
    }
    
    private void loadConfig() {
    }

    /**
     * The ModMode cleanup runs first, before the shutdown message and the config save.
     */
    public void onDisable(){
        ModMode.onDisableMod();
        this.getServer().getConsoleSender().sendMessage(ChatColor.YELLOW + "The plugin 'EasyStaffPlus' by Alder and Birch And Cedar has been disabled.");
        // saveDefaultConfig does not overwrite an existing config.yml, so edits made on the server
        // are kept.
        this.saveDefaultConfig();    
    }
    
    public void loadListeners(){
        // This ModMode instance is separate from the one created in loadCommands, so instance
        // fields are not shared between the listener and the command executor.
        Bukkit.getServer().getPluginManager().registerEvents(new ModMode(this), this);
    }
    
    public void loadCommands(){
        // getCommand returns null for a name that is not declared in plugin.yml, so both commands
        // must be declared there.
        this.getCommand("mod").setExecutor(new ModMode(this));
        this.getCommand("playerinfo").setExecutor(new PlayerInfo(this));
    }
    
    public void registerConfig(){
        // copyDefaults makes bundled default keys appear in the in-memory config, and
        // saveDefaultConfig then writes the bundled file if none is present.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
    }
    
    /**
     * Every error path returns false, and Bukkit answers false by showing the command's usage
     * text. Successful changes and already-in-that-state replies return true.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(!(this.getConfig().getBoolean("use-another-chat-management-plugin")) && 
                command.getName().equalsIgnoreCase("chat")){
            // Console senders are turned away because the broadcasts below name the player who
            // made the change.
            if(!(sender instanceof Player)){
                sender.sendMessage(ChatColor.RED + "You must be a player to manage the chat.");
                return false;
            }
            Player player;
            if(sender instanceof Player){
            player = (Player) sender;
            // Any subcommand needs chat.use or chat.*. The specific mute, unmute and clear
            // permissions are checked again further down.
            if(!player.hasPermission("chat.use") && !player.hasPermission("chat.*")){
                player.sendMessage(ChatColor.RED + "You do not have permission to manage the chat.");
                return false;
            }
            if(player.hasPermission("chat.use") || player.hasPermission("chat.*")){
                // With no argument the help list is shown.
                if(args.length == 0){
                    player.sendMessage(ChatColor.GOLD + "=====================================");
                    player.sendMessage("§6» §e/chat mute §7- Mutes the chat.");
                    player.sendMessage("§6» §e/chat unmute §7- Unmutes the chat.");
                    player.sendMessage("§6» §e/chat clear §7- Clears the chat.");
                    player.sendMessage(ChatColor.GOLD + "=====================================");
                    return false;
                }
                else if(args.length > 1){
                    player.sendMessage(ChatColor.RED + "Please use only one argument.");
                    return false;
                }
                else if(args.length == 1){
                    // An unknown single argument gets the same help list as no argument.
                    if(!(args[0].equalsIgnoreCase("mute")) &&
                            !(args[0].equalsIgnoreCase("unmute")) &&
                            !(args[0].equalsIgnoreCase("clear"))){
                        player.sendMessage(ChatColor.GOLD + "=====================================");
                        player.sendMessage("§6» §e/chat mute §7- Mutes the chat.");
                        player.sendMessage("§6» §e/chat unmute §7- Unmutes the chat.");
                        player.sendMessage("§6» §e/chat clear §7- Clears the chat.");
                        player.sendMessage(ChatColor.GOLD + "=====================================");
                        return false;
                    }
                    if(args[0].equalsIgnoreCase("mute")){
                        // A mute broadcasts to everyone. The talkpower note goes only to players
                        // holding chat.talkpower, because Bukkit.broadcast filters recipients by
                        // that permission.
                        if(player.hasPermission("chat.mute") || player.hasPermission("chat.*")){
                            if(this.chatMuted == false){
                                Bukkit.broadcastMessage(ChatColor.RED + "The chat has been muted by "
                                    + player.getName() + ".");
                                Bukkit.broadcast(ChatColor.YELLOW + "You can still type as you have talkpower.", "chat.talkpower");
                                this.chatMuted = true;
                                return true;
                            }
                            // If the chat is already muted, the sender alone is told and the flag
                            // stays unchanged.
                            if(this.chatMuted == true){
                                player.sendMessage(ChatColor.RED + "The chat is already muted.");
                                return true;
                            }
                        }
                        if(!player.hasPermission("chat.mute") && ! player.hasPermission("chat.*")){
                            player.sendMessage(ChatColor.RED + "You do not have permission to mute the chat.");
                            return false;
                        }
                    }
                    if(args[0].equalsIgnoreCase("unmute")){
                        // Unmute mirrors mute: it needs chat.unmute or chat.*, and it only
                        // broadcasts when the flag is currently true.
                        if(player.hasPermission("chat.unmute") || player.hasPermission("chat.*")){
                            if(this.chatMuted == true){
                                Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been unmuted by "
                                        + player.getName() + ".");
                                this.chatMuted = false;
                                return true;
                            }
                            if(this.chatMuted == false){
                                player.sendMessage(ChatColor.RED + "The chat is not muted.");
                                return true;
                            }
                        }
                        if(!player.hasPermission("chat.unmute") && ! player.hasPermission("chat.*")){
                            player.sendMessage(ChatColor.RED + "You do not have permission to unmute the chat.");
                            return false;
                        }
                    }
                    if(args[0].equalsIgnoreCase("clear")){
                        // Unlike mute and unmute, only chat.clear is checked here; chat.* is not
                        // tested.
                        if(player.hasPermission("chat.clear")){
                            // Push older messages out of view with empty lines
                            for(int i = 0; i < 200; i++){
                                // Every online player gets 200 blank lines before the notice
                                // naming who cleared the chat.
                                Bukkit.broadcastMessage("");
                            }
                            Bukkit.broadcastMessage(ChatColor.GREEN + "The chat has been cleared by "
                                    + player.getName());
                            return true;
                        } else {
                        player.sendMessage(ChatColor.RED + "You do not have permission to clear the chat.");
                        return false;
                    }
                }
            }
        }
    }
    }
    // This is reached when the config delegates chat management to another plugin, or when the
    // command is not "chat".
    return false;
}
        
  }
