// Stand-in of the Bukkit API: none is served here.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface HumanEntity extends CommandSender {
	void closeInventory();
}
