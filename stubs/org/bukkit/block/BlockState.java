// Stand-in of the Bukkit API: none is served here.
package org.bukkit.block;

public class BlockState {
}
