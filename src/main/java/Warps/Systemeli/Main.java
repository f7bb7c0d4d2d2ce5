/*
 * Plugin entry point that registers the sign listener and itself, creates the warp file on first
 * start, and handles the setwarp, warp, warps and delwarp commands. Names are lowercased before
 * any utils_Warps call, so warps are matched case-insensitively. /warp with no argument and /warps
 * reload the shared config and open a 54-slot menu titled "§6§lWarps" with one stained clay item
 * per warp. onClick recognises the menu by that title and runs "warp <name>" as the clicker, so a
 * menu pick takes the same path as a typed command.
 */
package Warps.Systemeli;

import java.io.IOException;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	/**
	 * Id of the repeating task from startCount, kept in a field so the task's own run can cancel
	 * it.
	 */
	int taskId;

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd,
			String label, String[] args) {
		// The four command checks are separate ifs that all fall through to the final return true,
		// so Bukkit never shows its usage text for these commands.
		if (cmd.getName().equalsIgnoreCase("setwarp")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("System.warp")) {
					if (args.length == 1) {
						String warp = args[0].toLowerCase();
						// Existing names are refused, so setLocation never overwrites a warp from
						// this command.
						if (utils_Warps.existsWarp(warp)) {
							p.sendMessage("§cDer Warp §6" + args[0]
									+ "§c existiert bereits!");
						} else {
							utils_Warps.setLocation(p.getLocation(), warp);
							p.sendMessage("§cDu hast erfolgreich den Warp §6"
									+ args[0] + "§c gesetzt");
						}
					} else {
						p.sendMessage("§c/setwarp <Warp>");
					}
				} else {
					p.sendMessage("§cKeine Rechte!");
				}
			} else {
				sender.sendMessage("§cBitte befinde dich Ingame!");
			}
		}

		if (cmd.getName().equalsIgnoreCase("warp")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (args.length == 0) {

					try {
						// Rereads the file so the menu reflects its current content; load and
						// create errors are only printed, and the menu is built from whatever cfg
						// then holds.
						utils_Warps.cfg.load(utils_Warps.f);
						if (!utils_Warps.f.exists()) {
							utils_Warps.f.createNewFile();
						}
					} catch (IOException | InvalidConfigurationException e) {
						e.printStackTrace();
					}
					// Guarantees that the section lookup in the loop returns non-null, so an empty
					// file yields an empty menu instead of an exception.
					if (utils_Warps.cfg.getConfigurationSection("Warps") == null)
						utils_Warps.cfg.createSection("Warps");
					int i = 0;
					// Six rows; leftovers returned by addItem are not used, so only warps that fit
					// into the 54 slots are shown.
					Inventory inv = Bukkit
							.createInventory(null, 54, "§6§lWarps");
					for (String warp : utils_Warps.cfg
							.getConfigurationSection("Warps").getKeys(false)) {

						// i is the warp's position in the key order and becomes the stack size, so
						// the third warp is shown as a stack of three.
						i++;
						Random r = new Random();
						// Picks a clay data value from 0 to 14 for each warp, so the item colours
						// change every time the menu opens.
						int z = r.nextInt(15);
						switch (z) {
						case 0:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 0, "§c" + warp) });
							break;
						case 1:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 1, "§c" + warp) });
							break;
						case 2:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 2, "§c" + warp) });
							break;
						case 3:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 3, "§c" + warp) });
							break;
						case 4:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 4, "§c" + warp) });
							break;
						case 5:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 5, "§c" + warp) });
							break;
						case 6:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 6, "§c" + warp) });
							break;
						case 7:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 7, "§c" + warp) });
							break;
						case 8:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 8, "§c" + warp) });
							break;
						case 9:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 9, "§c" + warp) });
							break;
						case 10:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 10, "§c" + warp) });
							break;
						case 11:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 11, "§c" + warp) });
							break;
						case 12:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 12, "§c" + warp) });
							break;
						case 13:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 13, "§c" + warp) });
							break;
						case 14:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 14, "§c" + warp) });
							break;
						case 15:
							inv.addItem(new ItemStack[] { createItem(
									Material.STAINED_CLAY, i, 15, "§c" + warp) });
							break;
						default:
							break;
						}

					}
					p.openInventory(inv);
				} else if (args.length == 1) {
					String warp = args[0].toLowerCase();
					// Teleport and lookup use the lowercased name, while the message echoes the
					// name as the player typed it.
					if (utils_Warps.existsWarp(warp)) {
						utils_Warps.warpPlayer(p, warp);
						p.sendMessage("§cDu wurdest zum Warp §6" + args[0]
								+ "§c Teleportiert!");
					} else {
						p.sendMessage("§cDer Warp §6" + args[0]
								+ "§c existiert nicht!");
					}
				} else {
					p.sendMessage("§c/warp [Name]");
				}
			} else {
				sender.sendMessage("§cBitte befinde dich Ingame!");
			}
		}
		if (cmd.getName().equalsIgnoreCase("warps")) {

			// Unlike /warp, this branch returns early for non-players; otherwise it builds the
			// same menu.
			if (!(sender instanceof Player)) {
				sender.sendMessage("§cBitte befinde dich Ingame!");
				return true;
			}
			Player p = (Player) sender;

			try {
				utils_Warps.cfg.load(utils_Warps.f);
				if (!utils_Warps.f.exists()) {
					utils_Warps.f.createNewFile();
				}
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			if (utils_Warps.cfg.getConfigurationSection("Warps") == null)
				utils_Warps.cfg.createSection("Warps");
			Inventory inv = Bukkit.createInventory(null, 54, "§6§lWarps");
			int i = 0;
			for (String warp : utils_Warps.cfg.getConfigurationSection("Warps")
					.getKeys(false)) {

				i++;
				Random r = new Random();
				int z = r.nextInt(15);
				switch (z) {
				case 0:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 0, "§c" + warp) });
					break;
				case 1:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 1, "§c" + warp) });
					break;
				case 2:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 2, "§c" + warp) });
					break;
				case 3:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 3, "§c" + warp) });
					break;
				case 4:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 4, "§c" + warp) });
					break;
				case 5:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 5, "§c" + warp) });
					break;
				case 6:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 6, "§c" + warp) });
					break;
				case 7:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 7, "§c" + warp) });
					break;
				case 8:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 8, "§c" + warp) });
					break;
				case 9:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 9, "§c" + warp) });
					break;
				case 10:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 10, "§c" + warp) });
					break;
				case 11:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 11, "§c" + warp) });
					break;
				case 12:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 12, "§c" + warp) });
					break;
				case 13:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 13, "§c" + warp) });
					break;
				case 14:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 14, "§c" + warp) });
					break;
				case 15:
					inv.addItem(new ItemStack[] { createItem(
							Material.STAINED_CLAY, i, 15, "§c" + warp) });
					break;
				default:
					break;
				}

			}
			p.openInventory(inv);
		}
		if (cmd.getName().equalsIgnoreCase("delwarp")) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
				if (p.hasPermission("System.warp")) {
					if (args.length == 1) {
						String warp = args[0].toLowerCase();
						// existsWarp only checks that the entry exists; removeWarp also needs all
						// six keys to be present before it deletes anything.
						if (utils_Warps.existsWarp(warp)) {
							utils_Warps.removeWarp(warp);
							p.sendMessage("§cDu hast erfolgreich den Warp §6"
									+ args[0] + "§c gelöscht");
						} else {
							p.sendMessage("§cDer Warp §6" + args[0]
									+ "§c existiert nicht!");
						}
					} else {
						p.sendMessage("§c/delwarp <Warp>");
					}
				} else {
					p.sendMessage("§cKeine Rechte!");
				}
			} else {
				sender.sendMessage("§cBitte befinde dich Ingame!");
			}
		}
		return true;
	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// getClickedInventory is null for clicks outside the window. The title check limits the
		// handler to the warp menu, and cancelling the click keeps items from being taken out.
		if (e.getClickedInventory() != null
				&& e.getClickedInventory().getTitle().equalsIgnoreCase("§6§lWarps")) {
			e.setCancelled(true);
			// empty slots have no display name to warp to
			if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()
					&& e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Strips the §c prefix that the menu added to the name and runs the warp command
				// as the clicker, which lowercases the name again.
				Bukkit.dispatchCommand(e.getWhoClicked(), "warp "
						+ e.getCurrentItem().getItemMeta().getDisplayName()
								.replace("§c", ""));
				e.getWhoClicked().closeInventory();
			}
		}
	}

	@Override
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(new Listener_signs(), this);
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(
				"§c§m----------§6 WarpSystem §c§m------------");
		Bukkit.getConsoleSender().sendMessage("§6Coded by ExampleDev");
		Bukkit.getConsoleSender().sendMessage("§6Version: 1.0");
		Bukkit.getConsoleSender().sendMessage(
				"§6If you will copy it, you will become Consequences");
		Bukkit.getConsoleSender().sendMessage(
				"§6Wenn du das Plugin Kopierst, wird dies Folgen haben");
		Bukkit.getConsoleSender().sendMessage(
				"§c§m----------§6 WarpSystem §c§m------------");

		// Runs only on first start: creates the plugin folder and file, then writes an empty Warps
		// section and a Language value and saves them.
		if (!utils_Warps.f.exists()) {
			try {
				utils_Warps.f.getParentFile().mkdirs();
				utils_Warps.f.createNewFile();
				utils_Warps.cfg.createSection("Warps");
				utils_Warps.cfg.set("Language", "DE");
				utils_Warps.savecfg();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Builds a named item; shortid is cast to short and used as the data value, which for stained
	 * clay selects the colour.
	 */
	public static ItemStack createItem(Material mat, int amount, int shortid,
			String DisplayName) {
		ItemStack i = new ItemStack(mat, amount, (short) shortid);
		ItemMeta meta = i.getItemMeta();
		meta.setDisplayName(DisplayName);
		i.setItemMeta(meta);
		return i;
	}

	/**
	 * Counts the runs of the task started by startCount.
	 */
	int runs = 0;

	/**
	 * Repeats every 20 ticks after a 20-tick delay and cancels itself on the second run; the task
	 * id is kept in field taskId.
	 */
	public void startCount() {
		// The first run comes 20 ticks after scheduling, so taskId has already been assigned when
		// the runnable reads it.
		taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(this,
				new Runnable() {
					@Override
					public void run() {
						runs++;
						// Cancelling on the second run means the task body executes twice in
						// total.
						if (runs == 2) {
							Bukkit.getScheduler().cancelTask(taskId);
						}
					}
				}, 20, 20);
	}
}
