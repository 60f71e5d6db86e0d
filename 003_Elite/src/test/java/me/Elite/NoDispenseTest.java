/*
 * Tests the NoDispense plugin, whose config holds for each world a Dispenser and a Dropper
 * section, each with a DontDispense id list and a Disable flag. Tests start servers on a JUnit
 * temporary folder and read plugins/NoDispense/config.yml or what console lines print. They cover
 * the defaults written on enable and how a partly edited file is completed, and the
 * nodispense.commands permission on /nd and its help. They also cover the display of every world,
 * reloading an edited file into a running server, and cancel rules that depend on world, block
 * type and item.
 */
package me.Elite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NoDispenseTest {
	/**
	 * What a player with nodispense.commands but without op gets from the config subcommands: no
	 * red colour code and no usage line, unlike bare /nd. The console, an op sender, is let
	 * through.
	 */
	private static final String REFUSED = "[to Alex] You may not access this command. Reason: Insufficient Permissions\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Starts the stand-in server on the temporary folder with this part loaded, as the console does.
	private Server start() throws Exception {
		Server server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		return server;
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/NoDispense/config.yml");
	}

	private void writeConfig(String yaml) throws Exception {
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}

	@Test
	public void enableWritesDefaultsAndKeepsWorldsWithBothLists() throws Exception {
		start();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile());
		// Each of the three worlds gets both sections with the list 1,2,3 (STONE, GRASS and DIRT
		// in Material) and a false flag.
		for (String world : new String[] {"world", "world_nether", "world_the_end"}) {
			assertEquals("1,2,3", config.getString("Worlds." + world + ".Dispenser.DontDispense"));
			assertEquals("false", config.getString("Worlds." + world + ".Dropper.Disable"));
		}

		// world keeps both sections, but world_nether has no Dropper section and is expected to be
		// reset to defaults, losing 46 and true; world_the_end is absent and is added again.
		writeConfig("Worlds:\n  world:\n    Dispenser:\n      DontDispense: 46\n      Disable: true\n    Dropper:\n      DontDispense: 0\n"
				+ "  world_nether:\n    Dispenser:\n      DontDispense: 46\n      Disable: true\n");
		start();
		config = YamlConfiguration.loadConfiguration(configFile());
		assertEquals("46", config.getString("Worlds.world.Dispenser.DontDispense"));
		assertTrue(config.getBoolean("Worlds.world.Dispenser.Disable"));
		assertEquals("1,2,3", config.getString("Worlds.world_nether.Dispenser.DontDispense"));
		assertFalse(config.getBoolean("Worlds.world_nether.Dispenser.Disable"));
		assertEquals("1,2,3", config.getString("Worlds.world_the_end.Dropper.DontDispense"));
	}

	@Test
	public void ndNeedsItsPermissionAndGivesHelp() throws Exception {
		Server server = start();
		// Without the permission the refusal is red and is followed by the usage line, which
		// Server.command sends when onCommand returns false.
		assertEquals("[to Alex] \u00A7cYou may not access this command. Reason: Insufficient Permissions\n[to Alex] /nd [config [display|rl]]\n",
				server.console("as Alex nd"));
		server.console("perm Alex nodispense.commands");
		String help = "[to Alex] \u00A7a/nd config display -- Displays config.\n[to Alex] \u00A7a/nd config rl  -- Reload NoDispense Config.yml.\n";
		assertEquals(help, server.console("as Alex nd"));
		assertEquals(help, server.console("as Alex nd config"));
	}

	@Test
	public void configDisplayShowsEveryWorld() throws Exception {
		Server server = start();
		String display = server.console("nd config display");
		assertTrue(display.startsWith("\u00A7aWorld: world\n\u00A7a------Dispenser------\n\u00A7c\tDontDispense: \u00A7a1,2,3\n"
				+ "\u00A7c\tDisable: \u00A7afalse\n\u00A7a------Dropper------\n\u00A7c\tDontDispense: \u00A7a1,2,3\n"));
		assertTrue(display.contains("World: world_the_end\n"));
		server.console("perm Alex nodispense.commands");
		assertEquals(REFUSED, server.console("as Alex nd config display"));
	}

	@Test
	public void configReloadKeepsTheEditedFile() throws Exception {
		Server server = start();
		// The file changes under a running plugin; until rl, dispensing follows the config read on
		// enable, where 46 is not listed, so TNT goes through.
		writeConfig("Worlds:\n  world:\n    Dispenser:\n      DontDispense: 46\n      Disable: false\n");
		server.console("perm Alex nodispense.commands");
		assertEquals(REFUSED, server.console("as Alex nd config rl"));
		assertEquals("dispensed\n", server.console("dispense world DISPENSER TNT"));
		assertEquals("\u00A7aNoDispense Config has been successfully reloaded.\n", server.console("nd config rl"));
		assertTrue(server.console("nd config display").contains("DontDispense: \u00A7a46\n"));
		assertEquals("cancelled\n", server.console("dispense world DISPENSER TNT"));
	}

	@Test
	public void dispenseRulesPerWorldAndBlockType() throws Exception {
		writeConfig("Worlds:\n  world:\n    Dispenser:\n      DontDispense: 0,999,46\n      Disable: false\n"
				+ "    Dropper:\n      DontDispense: 1\n      Disable: true\n");
		Server server = start();
		// 0 and an id that names no material are passed over.
		assertEquals("cancelled\n", server.console("dispense world DISPENSER TNT"));
		assertEquals("dispensed\n", server.console("dispense world DISPENSER STONE"));
		assertEquals("cancelled\n", server.console("dispense world DROPPER TNT"));
		// A TNT block is neither dispenser nor dropper, so its dispense is not touched.
		assertEquals("dispensed\n", server.console("dispense world TNT STONE"));
		// world_nether is missing from the file, so enable gives it the default list 1,2,3, and
		// STONE (id 1) is cancelled at its dropper while TNT passes its dispenser.
		assertEquals("cancelled\n", server.console("dispense world_nether DROPPER STONE"));
		assertEquals("dispensed\n", server.console("dispense world_nether DISPENSER TNT"));
		// A world that is not in the config is left alone.
		assertEquals("dispensed\n", server.console("dispense newworld DISPENSER STONE"));
	}
}
