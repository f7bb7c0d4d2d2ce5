// Stand-in of the Bukkit API: none is served here.
package org.bukkit.inventory;

public class Inventory {
	/** The slots; null where a slot is empty. */
	public final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int slot = 0; slot < items.length; slot++) {
				if (items[slot] == null) {
					items[slot] = item;
					break;
				}
			}
		}
	}

	public String getTitle() {
		return title;
	}
}
