// Stand-in of the Bukkit API: none is served here.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
