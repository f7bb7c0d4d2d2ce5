// Stand-in of the Bukkit API: none is served here.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;

/** A player of the console server; an op has every permission, anyone else none. */
public class Player implements HumanEntity {
	public final String name;
	public boolean op;
	public Location location;
	/** The inventory he has open, or null. */
	public Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		System.out.println(name + " opened " + inventory.getTitle());
		for (int slot = 0; slot < inventory.items.length; slot++) {
			if (inventory.items[slot] != null) {
				System.out.println("  " + slot + ": " + inventory.items[slot]);
			}
		}
	}

	@Override
	public void closeInventory() {
		System.out.println(name + " closed " + open.getTitle());
		open = null;
	}
}
