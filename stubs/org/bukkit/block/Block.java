// Stand-in of the Bukkit API: none is served here.
package org.bukkit.block;

public class Block {
	/** The lines of the sign standing here, or null where there is none (air). */
	public String[] lines;

	/** A snapshot of the block's state: a Sign for a sign, else a plain BlockState. */
	public BlockState getState() {
		return lines == null ? new BlockState() : new Sign(this);
	}
}
