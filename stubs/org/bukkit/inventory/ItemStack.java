// Stand-in for the Bukkit API: an item and its amount; its meta is copied in and out, as in Bukkit.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	// The data value (a dye's colour, say) has no reader in the stand-in.
	public ItemStack(Material type, int amount, short damage) { this(type, amount); }

	public Material getType() { return type; }
	public int getTypeId() { return type.getId(); }
	public int getAmount() { return amount; }
	public boolean hasItemMeta() { return meta != null; }
	public ItemMeta getItemMeta() { return meta == null ? new ItemMeta() : meta.copy(); }
	public void setItemMeta(ItemMeta meta) { this.meta = meta.copy(); }
}
