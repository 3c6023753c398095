/*
 * Implements a staff moderator mode. The /mod command, and any join by a player with modes.mod,
 * call enterMod. enterMod snapshots the player's inventory, armour and experience into static maps
 * keyed by name, puts a fixed hotbar of tool items in their place and switches to creative;
 * leaveMod reverses this. The static modMode list of names is the shared flag the event handlers
 * check to block player hits, pickups, drops, block breaking, carpet placing and inventory clicks,
 * and to react to the book, record and ink sack tools. The ink sack opens a menu whose clicks
 * dispatch vanish and chat commands read from the plugin config, while a frozen list restricts
 * movement, drops and some containers, and a chat handler enforces the plugin's chatMuted flag.
 */
package me.syvolix.EasyStaffPlus;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockCanBuildEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class ModMode implements Listener, CommandExecutor{

	/**
	 * Main instance used for config lookups in the menu click handler and for the chatMuted flag
	 * read in onChat.
	 */
	private Main plugin;
	
	
	  /**
	   * Names of players currently in mod mode. It is static, so every ModMode instance and the
	   * static helpers share one list, and every check is a lookup by player name.
	   */
	  public static ArrayList<String> modMode = new ArrayList<String>();
	  
	  /**
	   * Players whose horizontal movement, item drops and chest, furnace and anvil opening are
	   * blocked. Unlike the other collections it holds Player objects and belongs to this
	   * instance.
	   */
	  ArrayList<Player> frozen = new ArrayList<>();
	  
	  /**
	   * The four snapshot maps are filled by saveInventory and emptied by loadInventory, all keyed
	   * by player name, so one player's four values are stored and removed together.
	   */
	  private static HashMap<String, ItemStack[]> armorContents = new HashMap<>();
	     
	  private static HashMap<String, ItemStack[]> inventoryContents = new HashMap<>();
	  
	  private static HashMap<String, Integer> xplevel = new HashMap<>();
	  
	  private static HashMap<String, Float> exp = new HashMap<>();
	 
	
	public ModMode (Main plugin){
		
		this.plugin = plugin;
	}
	
	 /**
	  * Stores the arrays the inventory getters return at call time. It has to run before the
	  * inventory is cleared, which is why enterMod calls it before any clearing.
	  */
	 public static void saveInventory(Player p)
	  {
	    armorContents.put(p.getName(), p.getInventory().getArmorContents());
	    inventoryContents.put(p.getName(), p.getInventory().getContents());
	    xplevel.put(p.getName(), p.getLevel());
	    exp.put(p.getName(), p.getExp());
	  }
	 
	 /**
	  * Precondition: saveInventory has stored entries under this player's name. Restores contents,
	  * armour, level and progress, then deletes all four entries so a later entry into mod mode
	  * starts from a fresh snapshot.
	  */
	 public static void loadInventory(Player p)
	  {
	    p.getInventory().clear();
	    p.getInventory().setContents(inventoryContents.get(p.getName()));
	    p.getInventory().setArmorContents(armorContents.get(p.getName()));
	    p.setLevel(xplevel.get(p.getName()));
	    p.setExp(exp.get(p.getName()));
	    inventoryContents.remove(p.getName());
	    armorContents.remove(p.getName());
	    xplevel.remove(p.getName());
	    exp.remove(p.getName());
	  }
	
	   /**
	    * Wipes the inventory and fills the hotbar with six named tools. The other handlers
	    * recognise tools by Material only (book, record, ink sack, compass, carpet), never by
	    * display name.
	    */
	   public static void modItems(Player p)
	    {
	      PlayerInventory inv = p.getInventory();
	      inv.clear();
	      
	      ItemStack compass = new ItemStack(Material.COMPASS);
	      ItemStack inspect = new ItemStack(Material.BOOK);
	      ItemStack wand = new ItemStack(Material.WOOD_AXE);
	      ItemStack random = new ItemStack(Material.RECORD_3);
	      // The short values pick item variants, 1 for the carpet and 14 for the ink sack.
	      // onModMenu reacts to any INK_SACK whatever its value.
	      ItemStack carpet = new ItemStack(Material.CARPET, 1, (short)1);
	      ItemStack gui = new ItemStack(Material.INK_SACK, 1, (short)14);
	      
	      ItemMeta compassMeta = compass.getItemMeta();
	      ItemMeta inspectMeta = inspect.getItemMeta();
	      ItemMeta wandMeta = wand.getItemMeta();
	      ItemMeta randomMeta = random.getItemMeta();
	      ItemMeta carpetMeta = carpet.getItemMeta();
	      ItemMeta guiMeta = gui.getItemMeta();
	      
	      compassMeta.setDisplayName(ChatColor.GOLD + "Compass");
	      inspectMeta.setDisplayName(ChatColor.GOLD + "Inventory Inspect");
	      wandMeta.setDisplayName(ChatColor.GOLD + "WorldEdit Wand");
	      carpetMeta.setDisplayName(ChatColor.GOLD + "Better looking");
	      randomMeta.setDisplayName(ChatColor.GOLD + "Teleport Random");
	      guiMeta.setDisplayName(ChatColor.GOLD + "Mod GUI");
	      
	      ArrayList<String> compassLore = new ArrayList<String>();
	      ArrayList<String> inspectLore =  new ArrayList<String>();
	      ArrayList<String> wandLore = new ArrayList<String>();
	      ArrayList<String> carpetLore = new ArrayList<String>();
	      ArrayList<String> randomLore = new ArrayList<String>();
	      ArrayList<String> guiLore = new ArrayList<String>();
	      
	      compassLore.add(ChatColor.GRAY + "Launch compass.");
	      inspectLore.add(ChatColor.GRAY + "Right click a player to view the inventory.");
	      wandLore.add(ChatColor.GRAY + "The default WorldEdit wand.");
	      carpetLore.add(ChatColor.GRAY + "Hold this so you don't see your hand.");
	      randomLore.add(ChatColor.GRAY + "Right click to teleport to a random player.");
	      guiLore.add(ChatColor.GRAY + "Some options to manage chat and vanish.");
	      
	      compassMeta.setLore(compassLore);
	      inspectMeta.setLore(inspectLore);
	      wandMeta.setLore(wandLore);
	      carpetMeta.setLore(carpetLore);
	      randomMeta.setLore(randomLore);
	      guiMeta.setLore(guiLore);
	      
	      compass.setItemMeta(compassMeta);
	      inspect.setItemMeta(inspectMeta);
	      wand.setItemMeta(wandMeta);
	      random.setItemMeta(randomMeta);
	      carpet.setItemMeta(carpetMeta);
	      gui.setItemMeta(guiMeta);
	      
	      // Slots 0 to 8 are the hotbar, so the tools sit in 0 to 3, 7 and 8, and slots 4 to 6
	      // stay empty.
	      inv.setItem(0,compass);
	      inv.setItem(1, inspect);
	      inv.setItem(2, wand);
	      inv.setItem(3, carpet);
	      inv.setItem(8, random);
	      inv.setItem(7, gui);
	      
	    }
	   
	   /**
	    * Order matters: the name is added and the inventory saved before anything is cleared, so
	    * the snapshot holds the real items. Armour slots are emptied explicitly, and only
	    * experience progress is zeroed while the level is left as it was.
	    */
	   public static void enterMod(Player p)
	    {
	      modMode.add(p.getName());
	      saveInventory(p);
	      p.getInventory().clear();
	      p.getInventory().setHelmet(null);
	      p.getInventory().setChestplate(null);
	      p.getInventory().setLeggings(null);
	      p.getInventory().setBoots(null);
	      p.setExp(0.0F);
	      modItems(p);
	      p.setGameMode(GameMode.CREATIVE);
	      p.sendMessage("§eModerator Mode §7» §aEnabled.");
	    }
	   
	   /**
	    * Removes the mod flag and sets survival before restoring the snapshot. The game mode after
	    * leaving is therefore always survival, whatever it was on entry.
	    */
	   public static void leaveMod(Player p)
	    {
	      modMode.remove(p.getName());
	      p.setGameMode(GameMode.SURVIVAL);
	      p.getInventory().clear();
	      loadInventory(p);
	      p.sendMessage("§eModerator Mode §7» §cDisabled.");
	    }
	   
	   /**
	    * Iterates over a copy because leaveMod removes names from modMode, and removing from the
	    * live list during the loop would throw ConcurrentModificationException. Each stored name
	    * is resolved with getPlayer.
	    */
	   public static void onDisableMod()
	    {
	      for (String name : new ArrayList<String>(modMode)) {
	        leaveMod(Bukkit.getServer().getPlayer(name));
	      }
	    }
	   
	   public static void onEnableMod()
	    {}
	   
	   /**
	    * A mod-mode player right-clicking another player while holding a book opens that player's
	    * inventory. Right-clicks on non-player entities return at once.
	    */
	   @EventHandler
	    public void rightClick(PlayerInteractEntityEvent e)
	    {
	      if (!(e.getRightClicked() instanceof Player))
	      {
	        return;
	      }

	      Player p = e.getPlayer();
	      Player entity = (Player)e.getRightClicked();
	      if ((modMode.contains(p.getName())) && (
	        (entity instanceof Player)))
	      {
	        if ((p instanceof Player) && 
	          (p.getItemInHand().getType() == Material.BOOK))
	        {
	          p.openInventory(entity.getInventory());
	          p.sendMessage(ChatColor.GRAY + 
	            "Now opening the inventory of " + ChatColor.YELLOW + entity.getName() + ChatColor.GRAY + ".");
	        }
	      }
	    }
	   
	   /**
	    * Any joining player with modes.mod enters mod mode automatically, so on every join their
	    * items are saved and replaced by the tools.
	    */
	   @EventHandler
	    public void onJoinMod(PlayerJoinEvent event)
	    {
	      Player p = event.getPlayer();
	      if (p.hasPermission("modes.mod")) {
	        enterMod(p);
	      }
	    }
	   
	   /**
	    * Checking the action name for "RIGHT" accepts both RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK,
	    * so the record works whether or not a block is targeted.
	    */
	   @EventHandler
	   public void onRecord(PlayerInteractEvent e){
		   Player p = e.getPlayer();
		   
		   if(modMode.contains(p.getName())){
			   if(p.getItemInHand().getType() == Material.RECORD_3){
				   if((e.getAction().toString().contains("RIGHT"))){
					  // The index is the floor of random times the player count. With 3 players
					  // online, Math.random() in [0,1) gives 0 to 2.99, which casts to slot 0, 1
					  // or 2. The clicking player is online, so the array is never empty; if they
					  // are the only one online, the pick is always themselves.
					  Player[] online = Bukkit.getOnlinePlayers().toArray(new Player[0]);
					  Player random = online[(int) (Math.random() * online.length)];
					  if(random == p){
					  p.sendMessage(ChatColor.RED + "Oops, it just randomly picked up you, please try again."); 
					  }else{
						  p.teleport(random.getLocation());
					  }
				   }
			   }
		   }
	   }
	   
	   /**
	    * Cancels a hit only when both attacker and victim are players and the attacker is in mod
	    * mode. Mobs and non-player damage pass through.
	    */
	   @EventHandler
	    public void onTag(EntityDamageByEntityEvent e)
	    {
	      if(!(e.getEntity() instanceof Player && e.getDamager() instanceof Player))return;
	      Player p = (Player)e.getDamager();
	      if (modMode.contains(p.getName())) {
	        e.setCancelled(true);
	      }
	    }
	   
	   @EventHandler
	    public void onPickup(PlayerPickupItemEvent e)
	    {
	      Player p = e.getPlayer();
	      if (modMode.contains(p.getName())) {
	        e.setCancelled(true);
	      }
	    }
	   
	   /**
	    * Locks every inventory a mod-mode player clicks while in creative, so the hotbar tools
	    * cannot be moved. onClickItemsOfMod still receives the event, because neither handler
	    * ignores cancelled events.
	    */
	   @EventHandler
	    public void onInventoryClick(InventoryClickEvent e)
	    {
	      Player player = (Player)e.getWhoClicked();
	      if ((modMode.contains(player.getName())) && (player.getGameMode().equals(GameMode.CREATIVE))) {
	        e.setCancelled(true);
	      }
	    }
	   
	   /**
	    * Both drop handlers cancel drops by mod-mode players; this one only in creative,
	    * onDropModItems in any game mode.
	    */
	   @EventHandler
	    public void onDrop(PlayerDropItemEvent e)
	    {
	      Player player = e.getPlayer();
	      if ((modMode.contains(player.getName())) && (player.getGameMode().equals(GameMode.CREATIVE))) {
	        e.setCancelled(true);
	      }
	    }
	   
	   @EventHandler
	    public void onDropModItems(PlayerDropItemEvent e)
	    {
	      Player player = e.getPlayer();
	      if (modMode.contains(player.getName())) {
	        e.setCancelled(true);
	      }
	    }
	   
	   /**
	    * Restores the saved items on disconnect. The player leaves holding their own inventory,
	    * and the snapshot maps keep no entry for them.
	    */
	   @EventHandler
	     public void onQuit(PlayerQuitEvent e)
	     {
	       Player p = e.getPlayer();
	       if (modMode.contains(p.getName()))
	       {
	         leaveMod(p);
	       }
	     }
	   
	   /**
	    * Placing the carpet tool is cancelled for mod-mode players. updateInventory resends the
	    * inventory so the client does not show the carpet as used up.
	    */
	   @EventHandler
	   public void onPlace(BlockPlaceEvent e){
		   Player p = e.getPlayer();
		   Material m = e.getBlock().getType();
		   
		   if(modMode.contains(p.getName())){
			   if(m == Material.CARPET){
				   e.setCancelled(true);
				   p.updateInventory();
			   }
		   }
	   }
	   
	   @EventHandler
	    public void onClickItemsOfMod(InventoryClickEvent e)
	    {
	      // All four config strings are read on every click in any inventory, before the title
	      // check below returns early.
	      String disable = this.plugin.getConfig().getString("Another plugin's command to mute/disable");
	      String enable = this.plugin.getConfig().getString("Another plugin's command to unmute/enable");
	      String clear = this.plugin.getConfig().getString("Another plugin's command to clear");
	      String vanish = plugin.getConfig().getString("Your vanish command");
	      // ChatColor.GOLD prints as the §6 code, so this string equals the title modMenu creates.
	      // The comparison ignores case.
	      if (!e.getInventory().getName().equalsIgnoreCase(ChatColor.GOLD + "Some tools for mods.")) {
	        return;
	      }
	      Player p = (Player)e.getWhoClicked();
	      // Empty slots and items without meta return here, so getItemMeta().getDisplayName()
	      // below only runs on items that have meta.
	      if ((e.getCurrentItem() == null) || (e.getCurrentItem().getType() == Material.AIR) || 
	        (!e.getCurrentItem().hasItemMeta())) {
	        return;
	      }
	      if (e.getCurrentItem().getItemMeta().getDisplayName()
	        .equalsIgnoreCase(
	        ChatColor.GOLD + "Toggle vanish."))
	      {
	        Bukkit.dispatchCommand(p, vanish);
	        p.closeInventory();
	      }
	      if (e.getCurrentItem().getItemMeta().getDisplayName()
		        .equalsIgnoreCase(
		        ChatColor.GOLD + "Mute chat."))
		      {	        
	    	  p.closeInventory();
	        // With use-another-chat-management-plugin false, the built-in chat command runs as the
	        // clicking player. With it true, the matching command string from the config is
	        // dispatched instead. The unmute and clear branches below follow the same rule.
	        if (!this.plugin.getConfig().getBoolean("use-another-chat-management-plugin")) {
	          Bukkit.dispatchCommand(p, "chat mute");
	        }
	        if (this.plugin.getConfig().getBoolean("use-another-chat-management-plugin"))
	        {
	          Bukkit.dispatchCommand(p, disable);
	        }
		      }
	      if (e.getCurrentItem().getItemMeta().getDisplayName()
			        .equalsIgnoreCase(
			        ChatColor.GOLD + "Unmute chat."))
			      {	        
	    	  p.closeInventory();
	        if (!this.plugin.getConfig().getBoolean("use-another-chat-management-plugin")) {
	          Bukkit.dispatchCommand(p, "chat unmute");
	        }
	        if (this.plugin.getConfig().getBoolean("use-another-chat-management-plugin"))
	        {
	          Bukkit.dispatchCommand(p, enable);
	        }
			      }
	      if (e.getCurrentItem().getItemMeta().getDisplayName()
			        .equalsIgnoreCase(
			        ChatColor.GOLD + "Clear chat."))
			      {	        
			    p.closeInventory();
			    if (!this.plugin.getConfig().getBoolean("use-another-chat-management-plugin")) {
			          Bukkit.dispatchCommand(p, "chat clear");
			        }
			    if (this.plugin.getConfig().getBoolean("use-another-chat-management-plugin"))
			    {
			          Bukkit.dispatchCommand(p, clear);
			    }
			    
			      }
	    }
	   
	   @EventHandler
	    public void onModMenu(PlayerInteractEvent e)
	    {
	      Player player = e.getPlayer();
	      // Right-clicking with any ink sack while in mod mode opens the menu, so the Mod GUI tool
	      // in hotbar slot 7 is the trigger.
	      if ((modMode.contains(player.getName())) && (player.getItemInHand().getType() == Material.INK_SACK) && 
	        (e.getAction().toString().contains("RIGHT"))) {
	        modMenu(player);
	      }
	    }
	   
	   private void modMenu(Player clicked)
	    {
	      // 27 slots make three rows of nine, and the four items go into slots 10, 12, 14 and 16
	      // of the middle row. The §6 title is the exact text onClickItemsOfMod compares against.
	      Inventory menu = Bukkit.createInventory(null, 27, "§6Some tools for mods.");
	      
	      ItemStack vanish = new ItemStack(Material.INK_SACK, 1, (short)8);
	      ItemMeta vanishItem = vanish.getItemMeta();
	      vanishItem.setDisplayName("§6Toggle vanish.");
	      vanish.setItemMeta(vanishItem);
	      ItemStack mute = new ItemStack(Material.INK_SACK, 1, (short)10);
	      ItemMeta muteItem = mute.getItemMeta();
	      muteItem.setDisplayName("§6Mute chat.");
	      mute.setItemMeta(muteItem);
	      ItemStack unmute = new ItemStack(Material.INK_SACK, 1, (short)1);
	      ItemMeta unmuteItem = mute.getItemMeta();
	      unmuteItem.setDisplayName("§6Unmute chat.");
	      unmute.setItemMeta(unmuteItem);
	      ItemStack clear = new ItemStack(Material.SUGAR, 1);
	      ItemMeta clearItem = mute.getItemMeta();
	      clearItem.setDisplayName("§6Clear chat.");
	      clear.setItemMeta(clearItem);
	      
	      menu.setItem(10, vanish);
	      menu.setItem(12, mute);
	      menu.setItem(14, unmute);
	      menu.setItem(16, clear);
	      
	      clicked.openInventory(menu);
	    }
	   
	   
	   //freeze//
	   
	   @EventHandler
	    public void onMove(PlayerMoveEvent event)
	    {
	      Player player = event.getPlayer();
	      Location from = event.getFrom();
	      Location to = event.getTo();
	      // Only X or Z changes count, so a frozen player can still turn and move vertically.
	      // Setting the destination back to the origin undoes the step, and each blocked move
	      // event sends the message again.
	      if (((from.getX() != to.getX()) || (from.getZ() != to.getZ())) && 
	        (this.frozen.contains(event.getPlayer())))
	      {
	        event.setTo(event.getFrom());
	        player.sendMessage(
	          ChatColor.RED + 
	          "Please do not move and read the chat.");
	      }
	    }
	   
	   @EventHandler
	    public void onDropFrozen(PlayerDropItemEvent e)
	    {
	      Player freezeplayer = e.getPlayer();
	      // Frozen players cannot drop items, in any game mode and whether or not they are in mod
	      // mode.
	      if (this.frozen.contains(freezeplayer))
	      {
	        e.setCancelled(true);
	        freezeplayer.sendMessage(ChatColor.RED + 
	          "You should not give your items to your friends..");
	      }
	    }
	   
	   @EventHandler
	    public void onPlayerPlacesBlock(BlockCanBuildEvent event)
	    {
	      event.setBuildable(true);
	    }
	   
	   @EventHandler
	    public void onInventoryOpen(InventoryOpenEvent e)
	    {
	      Player player = (Player)e.getPlayer();
	      // Only chest, furnace and anvil inventories are refused for frozen players; every other
	      // inventory type opens normally.
	      if (frozen.contains(player))
	      {
	        if (e.getInventory().getType() == InventoryType.CHEST)
	        {
	          e.setCancelled(true);
	          player.sendMessage(ChatColor.RED + 
	            "You can not open chests while frozen.");
	        }
	        if (e.getInventory().getType() == InventoryType.FURNACE)
	        {
	          e.setCancelled(true);
	          player.sendMessage(ChatColor.RED + 
	            "You can not open furnaces while frozen.");
	        }
	        if (e.getInventory().getType() == InventoryType.ANVIL)
	        {
	          e.setCancelled(true);
	          player.sendMessage(ChatColor.RED + 
	            "You can not open anvils while frozen.");
	        }
	      }
	    }
	   
	   //Compass//
	   
	   @EventHandler
	    public void onCompass(PlayerInteractEvent event)
	    {
	      Player p = event.getPlayer();
	      // A compass interaction is cancelled for players who lack both admin.yes and staff.yes,
	      // unless they are in mod mode. Players with either permission are never affected.
	      if ((p.getItemInHand().getType() == Material.COMPASS) && 
	        (!p.hasPermission("admin.yes")) && 
	        (!p.hasPermission("staff.yes"))) {
	        if(modMode.contains(p.getName())){
	        	
	        return;
	      }else{
	        event.setCancelled(true);
	      }}
	    }
	   
	   @EventHandler
	    public void onBreak(BlockBreakEvent e)
	    {
	      Player p = e.getPlayer();
	      // Mod-mode players cannot break blocks, in any game mode.
	      if (modMode.contains(p.getName())) {
	        e.setCancelled(true);
	      }
	    }
	   
	   @EventHandler
	    public void onChat(AsyncPlayerChatEvent e){
		   Player p = e.getPlayer();
		   
		  // The chat event can arrive off the main thread. When chatMuted is set, holders of
		  // chat.talkpower or chat.* are explicitly uncancelled, and everyone else is cancelled
		  // and told the chat is muted. When it is not set, the event is left untouched.
		  if(plugin.chatMuted) {
			  if (p.hasPermission("chat.talkpower") || p.hasPermission("chat.*"))
			    {
			      e.setCancelled(false);
			    }
			    
			    if (!p.hasPermission("chat.talkpower") && !p.hasPermission("chat.*"))
			    {
			      e.setCancelled(true);
			      p.sendMessage(ChatColor.RED + "The chat is muted.");
			    } 
		  }
	   }
	   
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Handles only the mod command and returns false for anything else. With no arguments, a
		// player toggles their own mode and the console gets consoleTarget. With an argument, the
		// sender also needs modes.mod.others, modes.mod.* or modes.*, and the first argument's
		// player is toggled; any further arguments are ignored.
		if (cmd.getName().equalsIgnoreCase("mod"))
	    {
	      if ((!sender.hasPermission("modes.mod")) && (!sender.hasPermission("modes.*")))
	      {
	        sender.sendMessage(Main.noPerm);
	        return true;
	      }
	      if (args.length < 1)
	      {
	        if (!(sender instanceof Player))
	        {
	          sender.sendMessage(Main.consoleTarget);
	          return true;
	        }
	        if (modMode.contains(sender.getName()))
	        {
	          leaveMod((Player)sender);
	          return true;
	        }
	        enterMod((Player)sender);
	        return true;
	      }
	      if ((!sender.hasPermission("modes.mod.others")) && (!sender.hasPermission("modes.mod.*")) && 
	        (!sender.hasPermission("modes.*")))
	      {
	        sender.sendMessage(Main.noTargetPerm);
	        return true;
	      }
	      // getPlayer can match a partial name and returns null when no online player matches,
	      // which the next check reports to the sender.
	      Player target = Bukkit.getServer().getPlayer(args[0]);
	      if (target == null)
	      {
	        sender.sendMessage("§eCould not find player §6" + args[0] + "§e.");
	        return true;
	      }
	      if (modMode.contains(target.getName()))
	      {
	        leaveMod(target);
	        sender.sendMessage("§eModerator Mode: §4Disabled §c(" + target.getName() + 
	          ")");
	        return true;
	      }
	      enterMod(target);
	      sender.sendMessage("§eModerator Mode: §2Enabled §e(§6" + target.getName() + "§e)");
	      return true;
	    }
	    return false;
	  }
}
