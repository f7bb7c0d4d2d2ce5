// Stand-in of the Bukkit API: none is served here.
package org.bukkit.event;

public interface Listener {
}
