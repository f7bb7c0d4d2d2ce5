package Warps.Systemeli;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class Listener_signs implements Listener {

	@EventHandler
	public void onSign(SignChangeEvent e) {
		// Only signs whose first line is "[Warp]" and whose second line holds a name are
		// converted; the border turns green if the warp exists and red if it does not.
		if (e.getLine(0).equalsIgnoreCase("[Warp]")
				&& !e.getLine(1).equalsIgnoreCase("")) {
			if (e.getPlayer().hasPermission("System.Warp")) {

				String warp = e.getLine(1).toLowerCase();
				if (utils_Warps.existsWarp(warp)) {
					e.setLine(0, "§a███████████");
					e.setLine(2, "§3" + e.getLine(1));
					e.setLine(1, "§8[§9Warp§8]");
					e.setLine(3, "§a███████████");
				} else {
					e.setLine(0, "§c███████████");
					e.setLine(2, "§3" + e.getLine(1));
					e.setLine(1, "§8[§9Warp§8]");
					e.setLine(3, "§c███████████");
				}
			}
		}
	}

	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK)
			if (e.getClickedBlock().getState() instanceof Sign) {
				Sign s = (Sign) e.getClickedBlock().getState();
				if (s.getLine(1).equalsIgnoreCase("§8[§9Warp§8]")) {

					// The "§3" prefix is stripped and the name lowercased to match the stored key.
					String warp = s.getLine(2).toLowerCase().replace("§3", "");
					if (utils_Warps.existsWarp(warp)) {
						utils_Warps.warpPlayer(p, warp);
						p.sendMessage("§cDu wurdest zum Warp §6"
								+ s.getLine(2).replace("§3", "")
								+ "§c Teleportiert!");
						s.setLine(0, "§a███████████");
						s.setLine(2, "§3" + s.getLine(2).replace("§3", ""));
						s.setLine(1, "§8[§9Warp§8]");
						s.setLine(3, "§a███████████");
						s.update();
					} else {
						p.sendMessage("§cDer Warp §6"
								+ s.getLine(2).replace("§3", "")
								+ "§c existiert nicht!");
						s.setLine(0, "§c███████████");
						s.setLine(2, "§3" + s.getLine(2).replace("§3", ""));
						s.setLine(1, "§8[§9Warp§8]");
						s.setLine(3, "§c███████████");
						s.update();
					}

				}
			}
	}

}
