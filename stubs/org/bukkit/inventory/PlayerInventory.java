// Stand-in for the Bukkit API: 36 slots, 4 armour slots (boots first) and the held slot.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
	private ItemStack[] armor = new ItemStack[4];
	private int heldItemSlot;

	public PlayerInventory(String owner) { super(owner, InventoryType.PLAYER, 36); }

	public ItemStack[] getArmorContents() { return armor.clone(); }
	public void setArmorContents(ItemStack[] items) { armor = items.clone(); }
	public void setBoots(ItemStack item) { armor[0] = item; }
	public void setLeggings(ItemStack item) { armor[1] = item; }
	public void setChestplate(ItemStack item) { armor[2] = item; }
	public void setHelmet(ItemStack item) { armor[3] = item; }
	public int getHeldItemSlot() { return heldItemSlot; }
	/**
	 * Takes any int here; Bukkit throws unless the slot is 0 to 8.
	 */
	public void setHeldItemSlot(int slot) { heldItemSlot = slot; }
}
