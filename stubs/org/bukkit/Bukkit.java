// Stand-in of the Bukkit API: none is served here.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static ConsoleServer server;

	public static PluginManager getPluginManager() {
		return server.plugins;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// Owner ignored, any size taken; Bukkit keeps the holder, wants multiples of 9.
		return new Inventory(size, title);
	}

	public static void dispatchCommand(CommandSender sender, String commandLine) {
		server.dispatch(sender, commandLine);
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
}
