// Stand-in for the Bukkit API: a titled row of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final String name;
	private final InventoryType type;
	private ItemStack[] items;

	public Inventory(String name, InventoryType type, int size) {
		this.name = name;
		this.type = type;
		this.items = new ItemStack[size];
	}

	public String getName() { return name; }
	public InventoryType getType() { return type; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack[] getContents() { return items.clone(); }
	public void setContents(ItemStack[] contents) { items = Arrays.copyOf(contents, items.length); }
	public void clear() { Arrays.fill(items, null); }

	/**
	 * Fills only the first empty slot and silently drops the item when full; Bukkit merges stacks
	 * and returns leftovers.
	 */
	public void addItem(ItemStack item) {
		int free = Arrays.asList(items).indexOf(null);
		if (free >= 0) {
			items[free] = item;
		}
	}
}
