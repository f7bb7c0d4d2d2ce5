/*
 * Stores warps as entries under "Warps.<name>" in plugins/WarpSystem/locations.yml, with the
 * world, block x, y and z, yaw and pitch each under its own key. All methods share the static cfg
 * loaded when the class initialises. setLocation and removeWarp save at once, while Main reloads
 * cfg before building menus.
 */
package Warps.Systemeli;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class utils_Warps {
	public static File f = new File("plugins/WarpSystem", "locations.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(f);

	/**
	 * Set warps
	 */
	public static void setLocation(Location loc, String warpName) {
		cfg.set("Warps." + warpName + ".world", loc.getWorld().getName());
		// Block coordinates are stored, so a location at x = 10.7 is saved as 10 and the warp
		// returns the player to the block corner.
		cfg.set("Warps." + warpName + ".x", loc.getBlockX());
		cfg.set("Warps." + warpName + ".y", loc.getBlockY());
		cfg.set("Warps." + warpName + ".z", loc.getBlockZ());
		cfg.set("Warps." + warpName + ".yaw", loc.getYaw());
		cfg.set("Warps." + warpName + ".pitch", loc.getPitch());
		savecfg();
	}

	/**
	 * Teleport to the warp
	 */
	public static void warpPlayer(Player p, String warpName) {
		if (cfg.contains("Warps." + warpName)) {

			Location loc = getLocation(warpName);
			p.teleport(loc);

		}
	}

	/**
	 * If warp exist
	 */
	public static boolean existsWarp(String warpName) {
		if (cfg.contains("Warps." + warpName)) {
			return true;
		}
		return false;
	}

	public static Location getLocation(String warpName) {
		String w = cfg.getString("Warps." + warpName + ".world");
		int x = cfg.getInt("Warps." + warpName + ".x");
		int y = cfg.getInt("Warps." + warpName + ".y");
		int z = cfg.getInt("Warps." + warpName + ".z");
		// Bukkit.getWorld returns null when no loaded world has the stored name.
		Location loc = new Location(Bukkit.getWorld(w), x, y, z);
		float yaw = (float) cfg.getDouble("Warps." + warpName + ".yaw");
		float pitch = (float) cfg.getDouble("Warps." + warpName + ".pitch");
		loc.setPitch(pitch);
		loc.setYaw(yaw);
		return loc;
	}

	/**
	 * Delete warps
	 */
	public static void removeWarp(String warpName) {
		if (cfg.isSet("Warps." + warpName + ".world")
				&& cfg.isSet("Warps." + warpName + ".x")
				&& cfg.isSet("Warps." + warpName + ".y")
				&& cfg.isSet("Warps." + warpName + ".z")
				&& cfg.isSet("Warps." + warpName + ".yaw")
				&& cfg.isSet("Warps." + warpName + ".pitch")) {

			// Setting the path to null removes the whole warp entry together with all six keys.
			cfg.set("Warps." + warpName, null);
			savecfg();
		}
	}

	/**
	 * save warps
	 */
	public static void savecfg() {
		try {
			cfg.save(f);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
