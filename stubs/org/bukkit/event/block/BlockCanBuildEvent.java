// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.event.Event;

/**
 * Only the flag here; Bukkit's event also names the block and material.
 */
public class BlockCanBuildEvent extends Event {
	private boolean buildable;

	public BlockCanBuildEvent(boolean buildable) { this.buildable = buildable; }

	public boolean isBuildable() { return buildable; }
	public void setBuildable(boolean buildable) { this.buildable = buildable; }
}
