// Stand-in of a Bukkit server, not a real one: it loads the plug-in that plugin.yml names and reads
// lines from standard input in which a person acts as players (see README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	final PluginManager plugins = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final CommandSender console = message -> System.out.println(message);
	final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<?> commands;
	public final JavaPlugin plugin;

	/** Reads plugin.yml from the class path, creates its main class and enables it. */
	public ConsoleServer() throws ReflectiveOperationException {
		Bukkit.server = this;
		world("world");
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = ((Map<?, ?>) description.get("commands")).keySet();
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	/** Carries out one console line, as the README lists them. */
	public void run(String line) throws ReflectiveOperationException {
		String[] w = line.trim().split(" +");
		switch (w[0]) {
		case "op":
			player(w[1]).op = true;
			break;
		case "tp":
			Player p = player(w[1]);
			p.location = new Location(world(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					Double.parseDouble(w[5]));
			if (w.length > 7) {
				p.location.setYaw(Float.parseFloat(w[6]));
				p.location.setPitch(Float.parseFloat(w[7]));
			}
			break;
		case "chat":
			// Every chat line runs as a command with its first character dropped; on a real server
			// only text starting with / is a command.
			dispatch(player(w[1]), line.trim().split(" +", 3)[2].substring(1));
			break;
		case "sign":
			Block sign = block(player(w[1]), w);
			sign.lines = new String[] { "", "", "", "" };
			String[] text = line.trim().split(" +", 6)[5].split("\\|", -1);
			System.arraycopy(text, 0, sign.lines, 0, Math.min(4, text.length));
			plugins.callEvent(new SignChangeEvent(player(w[1]), sign.lines));
			printSign(w, sign);
			break;
		case "use":
			Block block = block(player(w[1]), w);
			plugins.callEvent(new PlayerInteractEvent(player(w[1]), Action.RIGHT_CLICK_BLOCK, block));
			printSign(w, block);
			break;
		case "click":
			click(player(w[1]), Integer.parseInt(w[2]));
			break;
		default:
			dispatch(console, line);
		}
	}

	/** Runs a command line through plugin.yml's commands, the first word without regard to case. */
	void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		String name = words[0].toLowerCase();
		if (commands.contains(name)) {
			// The boolean that onCommand returns is ignored here, while Bukkit sends the command's
			// plugin.yml usage message when it is false.
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(worlds.get("world"), 0, 64, 0)));
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private static Block block(Player p, String[] w) {
		return p.location.getWorld().blocks.computeIfAbsent(w[2] + " " + w[3] + " " + w[4], k -> new Block());
	}

	private static void printSign(String[] w, Block block) {
		if (block.lines != null) {
			System.out.println("sign " + w[2] + " " + w[3] + " " + w[4] + ": " + String.join("|", block.lines));
		}
	}

	/** A click in the inventory p has open; a slot outside it is a click outside. */
	private void click(Player p, int slot) throws ReflectiveOperationException {
		Inventory inv = p.open;
		if (inv == null) {
			System.out.println(p.name + " has no inventory open");
			return;
		}
		boolean inside = slot >= 0 && slot < inv.items.length;
		InventoryClickEvent e = new InventoryClickEvent(p, inside ? inv : null, inside ? inv.items[slot] : null);
		plugins.callEvent(e);
		if (e.isCancelled()) {
			System.out.println("cancelled");
		} else if (inside && inv.items[slot] != null) {
			inv.items[slot] = null;
			System.out.println(p.name + " took " + slot);
		}
	}
}
