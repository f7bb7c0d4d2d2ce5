// Stand-in of the Bukkit API: none is served here.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? new ItemMeta() : meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	/** "AMOUNT MATERIAL:DATA DISPLAYNAME" */
	@Override
	public String toString() {
		// Prints a short form; Bukkit's ItemStack.toString reads ItemStack{TYPE x AMOUNT...}.
		return amount + " " + type + ":" + data + (hasItemMeta() && meta.hasDisplayName() ? " " + meta.getDisplayName() : "");
	}
}
