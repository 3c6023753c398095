// Stand-in for the Bukkit API: the items the plug-in and the start use, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), CARPET(171), WOOD_AXE(271),
	BOOK(340), COMPASS(345), INK_SACK(351), SUGAR(353), RECORD_3(2258);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }
}
