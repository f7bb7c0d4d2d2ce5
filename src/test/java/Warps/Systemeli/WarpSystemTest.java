/*
 * Runs the warp plug-in end to end on the console server stub: tests feed it console lines such as
 * op, tp, chat, sign, use and click, then compare the captured standard output, and sometimes the
 * YAML file utils_Warps.f, with exact text. Before each test the file is deleted, cfg is reloaded,
 * output is redirected and a new server enables the plug-in. Afterwards standard output is
 * restored.
 */
package Warps.Systemeli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.ConsoleServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarpSystemTest {
	/**
	 * Warp sign borders: green when the named warp exists, red when it does not.
	 */
	private static final String GREEN = "§a███████████", RED = "§c███████████";
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		// The stub loads a missing file as an empty configuration, so each test starts without
		// warps.
		utils_Warps.f.delete();
		utils_Warps.cfg = YamlConfiguration.loadConfiguration(utils_Warps.f);
		// Done before the server starts, so its enable banner is captured too.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new ConsoleServer();
	}

	@AfterEach
	void restore() {
		System.setOut(stdout);
	}

	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private static String file() throws IOException {
		return new String(Files.readAllBytes(utils_Warps.f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	void enableMakesTheFileOnceAndKeepsAnExistingOne() throws Exception {
		assertTrue(out.toString("UTF-8").startsWith("§c§m----------§6 WarpSystem §c§m------------\n§6Coded by ExampleDev\n"));
		assertEquals("Warps: {}\nLanguage: DE\n", file());
		// An existing file is left alone: enabling again over a file holding only Language: EN
		// does not add Warps back.
		Files.write(utils_Warps.f.toPath(), "Language: EN\n".getBytes(StandardCharsets.UTF_8));
		new ConsoleServer();
		assertEquals("Language: EN\n", file());
	}

	@Test
	void setwarpThenWarpFromElsewhere() throws Exception {
		// The player stands at 10.5 70 -3.2 with yaw 45.5 and pitch 10. Arriving at 10 70 -4 shows
		// the warp keeps floored coordinates (-3.2 gives -4) but exact angles. SPAWN finding Spawn
		// shows that lookup ignores case.
		assertEquals("[Steve] §cDu hast erfolgreich den Warp §6Spawn§c gesetzt\n"
				+ "Steve teleported to world 10 70 -4 45.5 10\n"
				+ "[Steve] §cDu wurdest zum Warp §6SPAWN§c Teleportiert!\n",
				run("op Steve", "tp Steve world 10.5 70 -3.2 45.5 10", "chat Steve /setwarp Spawn",
						"tp Steve nether 0 64 0", "chat Steve /warp SPAWN"));
	}

	@Test
	void delwarpRemovesTheWarp() throws Exception {
		run("op Steve", "chat Steve /setwarp spawn");
		// Set as spawn and deleted as Spawn, so deletion ignores case too.
		assertEquals("[Steve] §cDu hast erfolgreich den Warp §6Spawn§c gelöscht\n", run("chat Steve /delwarp Spawn"));
		assertEquals("Warps: {}\nLanguage: DE\n", file());
	}

	@Test
	void commandErrors() throws Exception {
		run("op Steve", "chat Steve /setwarp Spawn");
		// One message per line: a taken name in another case, usage for wrong argument counts,
		// missing warps, no rights for non-op Alex, and the console refused for all four commands.
		assertEquals("[Steve] §cDer Warp §6SPAWN§c existiert bereits!\n"
				+ "[Steve] §c/setwarp <Warp>\n"
				+ "[Steve] §c/warp [Name]\n"
				+ "[Steve] §c/delwarp <Warp>\n"
				+ "[Steve] §cDer Warp §6Nirgendwo§c existiert nicht!\n"
				+ "[Steve] §cDer Warp §6Nirgendwo§c existiert nicht!\n"
				+ "[Alex] §cKeine Rechte!\n"
				+ "[Alex] §cKeine Rechte!\n"
				+ "§cBitte befinde dich Ingame!\n§cBitte befinde dich Ingame!\n"
				+ "§cBitte befinde dich Ingame!\n§cBitte befinde dich Ingame!\n",
				run("chat Steve /setwarp SPAWN", "chat Steve /setwarp a b", "chat Steve /warp a b",
						"chat Steve /delwarp", "chat Steve /warp Nirgendwo", "chat Steve /delwarp Nirgendwo",
						"chat Alex /setwarp Nope", "chat Alex /delwarp Spawn",
						"setwarp Spawn", "warp Spawn", "warps", "delwarp Spawn"));
		assertTrue(utils_Warps.existsWarp("spawn"));
	}

	@Test
	void menuShowsTheWarpsInFileOrder() throws Exception {
		Files.write(utils_Warps.f.toPath(), "Language: DE\n".getBytes(StandardCharsets.UTF_8));
		// Without a Warps key, both /warps and a bare /warp open an empty menu, even for Steve
		// before he is op.
		assertEquals("Steve opened §6§lWarps\nSteve opened §6§lWarps\n", run("chat Steve /warps", "chat Steve /warp"));
		run("op Steve", "chat Steve /setwarp Alpha", "chat Steve /setwarp Beta");
		// Items follow the order the warps were set, with amounts counting from 1 and names
		// lower-cased. The clay data value is only checked to be at most 14.
		Pattern menu = Pattern.compile("Steve opened §6§lWarps\n"
				+ "  0: 1 STAINED_CLAY:(\\d+) §calpha\n  1: 2 STAINED_CLAY:(\\d+) §cbeta\n");
		for (String command : new String[] { "chat Steve /warps", "chat Steve /warp" }) {
			Matcher m = menu.matcher(run(command));
			assertTrue(m.matches());
			assertTrue(Integer.parseInt(m.group(1)) <= 14 && Integer.parseInt(m.group(2)) <= 14);
		}
	}

	@Test
	void clickOnAWarpWarpsTheClicker() throws Exception {
		run("op Steve", "tp Steve world -7 80 12", "chat Steve /setwarp Beta", "tp Steve world 0 64 0",
				"chat Steve /warps");
		// Teleports to where Beta was set, closes the menu and cancels the click, so the item is
		// not taken.
		assertEquals("Steve teleported to world -7 80 12 0 0\n"
				+ "[Steve] §cDu wurdest zum Warp §6beta§c Teleportiert!\n"
				+ "Steve closed §6§lWarps\ncancelled\n", run("click Steve 0"));
	}

	@Test
	void clickOnAnEmptySlotOrOutside() throws Exception {
		run("op Steve", "chat Steve /setwarp Beta", "chat Steve /warps");
		// A click on an empty slot is still cancelled. -999 lies outside the inventory and prints
		// nothing.
		assertEquals("cancelled\n", run("click Steve 30"));
		assertEquals("", run("click Steve -999"));
	}

	@Test
	void newWarpSignIsGreenOrRed() throws Exception {
		run("op Steve", "chat Steve /setwarp Spawn");
		// [warp] matches in any case, and the name moves to the third line under a fixed header.
		assertEquals("sign 1 64 1: " + GREEN + "|§8[§9Warp§8]|§3Spawn|" + GREEN + "\n"
				+ "sign 2 64 1: " + RED + "|§8[§9Warp§8]|§3Nether|" + RED + "\n",
				run("sign Steve 1 64 1 [warp]|Spawn||", "sign Steve 2 64 1 [Warp]|Nether||"));
	}

	@Test
	void usingAWarpSignWarps() throws Exception {
		run("op Steve", "tp Steve world 3 65 9 90 0", "chat Steve /setwarp Spawn", "tp Steve world 0 64 0",
				"sign Steve 1 64 1 [Warp]|Spawn");
		assertEquals("Steve teleported to world 3 65 9 90 0\n"
				+ "[Steve] §cDu wurdest zum Warp §6Spawn§c Teleportiert!\n"
				+ "sign 1 64 1: " + GREEN + "|§8[§9Warp§8]|§3Spawn|" + GREEN + "\n", run("use Steve 1 64 1"));
	}

	@Test
	void signsThatAreNoWarpSigns() throws Exception {
		run("op Steve", "chat Steve /setwarp Spawn");
		// None of these is a warp sign: one has the wrong first line, one was written by non-op
		// Alex, and one has no name. Using a spot without a sign prints nothing.
		assertEquals("sign 3 64 1: Hallo|Spawn||\nsign 4 64 1: [Warp]|Spawn||\nsign 5 64 1: [Warp]|||\n",
				run("sign Steve 3 64 1 Hallo|Spawn", "sign Alex 4 64 1 [Warp]|Spawn", "sign Steve 5 64 1 [Warp]"));
		assertEquals("sign 3 64 1: Hallo|Spawn||\n", run("use Steve 3 64 1", "use Steve 9 9 9"));
	}

	@Test
	void usingASignOfAMissingWarpOrTwice() throws Exception {
		run("op Steve", "chat Steve /setwarp Spawn", "sign Steve 1 64 1 [Warp]|Spawn", "chat Steve /delwarp Spawn");
		// Once the warp is deleted, using its sign turns it red; setting the warp again turns it
		// green.
		assertEquals("[Steve] §cDer Warp §6Spawn§c existiert nicht!\n"
				+ "sign 1 64 1: " + RED + "|§8[§9Warp§8]|§3Spawn|" + RED + "\n", run("use Steve 1 64 1"));
		run("chat Steve /setwarp Spawn", "use Steve 1 64 1");
		assertTrue(run("use Steve 1 64 1").endsWith("|§3Spawn|" + GREEN + "\n"));
	}

	@Test
	void startCountCancelsItselfOnTheSecondRun() {
		// Nothing runs in 19 ticks, two runs happen by tick 40 and none in the next 100, so the
		// task cancels itself after two runs.
		Main main = (Main) server.plugin;
		main.startCount();
		org.bukkit.Bukkit.getScheduler().tick(19);
		assertEquals(0, main.runs);
		org.bukkit.Bukkit.getScheduler().tick(21);
		assertEquals(2, main.runs);
		org.bukkit.Bukkit.getScheduler().tick(100);
		assertEquals(2, main.runs);
	}
}
