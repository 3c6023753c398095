/*
 * Handles the playerinfo command by checking permission first, then the module flag in the config,
 * then the argument count. It then looks up an online player and sends the sender a short colored
 * report: network address, world and block position, game mode, food level, held item with its
 * numeric id, and experience level. Each failure path sends a red message and returns false. Only
 * the finished report returns true.
 */
package me.syvolix.EasyStaffPlus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayerInfo implements CommandExecutor {
   /**
    * Kept so the config is read again on every call rather than cached.
    */
   public Main plugin;
   public PlayerInfo(Main instance) {
       this.plugin = instance;
   }
   
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      if(command.getName().equalsIgnoreCase("playerinfo")){
      
      // Operators pass even without the permission node.
      if ((sender.hasPermission("playerinfo.use")) || (sender.isOp())) {

         if (this.plugin.getConfig().getBoolean("use-playerinfo-module") == true) {
         if (args.length == 0) {
            sender.sendMessage(ChatColor.RED + "Please use /playerinfo <player>");
	    return false;
         }

         if (args.length > 1){
            sender.sendMessage(ChatColor.RED + "Please specify one player, nothing more.");
            return false;
         }
            
         // Returns null when no online player matches the name.
         Player player = Bukkit.getServer().getPlayer(args[0]);

         if (player == null) {
            sender.sendMessage(ChatColor.RED + "The player '" + args[0] + "' is not online.");
            return false;
         }

         if (args.length == 1 && player != null) {
            sender.sendMessage(ChatColor.GRAY + "______________[" + ChatColor.GOLD + player.getName() + ChatColor.GRAY + "]______________");
            // The address string carries a leading slash before the IP and port; removing every
            // slash leaves just IP:port.
            sender.sendMessage(ChatColor.GRAY + "IP Address: " + ChatColor.YELLOW + player.getAddress().toString().replace("/", ""));
            // Block coordinates are floored integers, so x = 10.7 shows as 10 and x = -0.3 shows
            // as -1.
            sender.sendMessage(ChatColor.GRAY + "Location: " + ChatColor.GOLD + "[" + player.getWorld().getName() + "] " + ChatColor.YELLOW + player.getLocation().getBlock().getX() +  ", " + player.getLocation().getBlock().getY() + ", " + player.getLocation().getBlock().getZ() + ".");
            sender.sendMessage(ChatColor.GRAY + "Gamemode: " + ChatColor.YELLOW + player.getGameMode().name().toUpperCase());
            sender.sendMessage(ChatColor.GRAY + "Food Level: " + ChatColor.YELLOW + player.getFoodLevel() + "/20");
            sender.sendMessage(ChatColor.GRAY + "Item in hand: " + ChatColor.YELLOW + player.getItemInHand().getType() + "(" + player.getItemInHand().getTypeId() + ")");
            sender.sendMessage(ChatColor.GRAY + "Level: " + ChatColor.YELLOW + player.getLevel());
            return true;
            }
         }
         
         // Reached only when the flag is false, because every enabled path returns above.
         if (plugin.getConfig().getBoolean("use-playerinfo-module") == false){
             sender.sendMessage(ChatColor.RED + "This module is disabled. If you want to use it, set 'use-playerinfo-module' to true in the config.yml.");  
            return false;
         }
      }
     // Reached only by senders lacking both the permission and op status.
     if ((!sender.hasPermission("playerinfo.use")) && (!sender.isOp())) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to use this command.");
            return false;
     }
   }
   // Only other command names fall through to here.
   return false;
   }
}
