/*
 * Tests the AllInOne plugin with one flat config for all worlds: defaults kept across restarts,
 * lightning broadcasts, a rename on clicking diamond boots into an armour slot, the /ct command,
 * and dispense cancelling. Each test starts servers on a JUnit temporary folder, and starts within
 * one test share that folder. Every expected string ends with the newline that Server.print adds
 * to each line.
 */
package me.Elite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AllInOneTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Starts the stand-in server on the temporary folder with this part loaded, as the console does.
	private Server start() throws Exception {
		Server server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		return server;
	}

	private File configFile() {
		return new File(folder.getRoot(), "plugins/AllInOne/config.yml");
	}

	@Test
	public void enableWritesMissingKeysAndKeepsEdits() throws Exception {
		start();
		YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile());
		assertEquals("", config.getString("DontDispense"));
		assertEquals("false", config.getString("DisableDispensers"));

		// Only DisableDispensers is left in the file, so the next start must add DontDispense back
		// and keep true.
		Files.writeString(configFile().toPath(), "DisableDispensers: true\n");
		start();
		config = YamlConfiguration.loadConfiguration(configFile());
		assertTrue(config.getBoolean("DisableDispensers"));
		assertEquals("", config.getString("DontDispense"));
	}

	@Test
	public void lightningIsBroadcastOnlyWhenAnEffect() throws Exception {
		Server server = start();
		// Location prints coordinates as doubles, hence 1.0 and 64.0; the last word is the effect
		// flag.
		assertEquals("Lightning Striked Location Location{world=world,x=1.0,y=64.0,z=2.0}\n", server.console("lightning world 1 64 2 true"));
		assertEquals("", server.console("lightning world 1 64 2 false"));
	}

	@Test
	public void diamondBootsClickedIntoAnArmourSlotNameThePlayerBear() throws Exception {
		Server server = start();
		// The console prints the clicker's display name after the event, so only ARMOR with
		// DIAMOND_BOOTS is expected to rename.
		assertEquals("bear\n", server.console("click Steve ARMOR DIAMOND_BOOTS"));
		assertEquals("Alex\n", server.console("click Alex CONTAINER DIAMOND_BOOTS"));
		assertEquals("Bob\n", server.console("click Bob ARMOR STONE"));
	}

	@Test
	public void ctBroadcastsOnlyForAnOpPlayer() throws Exception {
		Server server = start();
		server.console("op Steve");
		assertEquals("\u00A77\u00A7o[CONSOLE: hi all ]\n", server.console("as Steve ct hi all"));
		assertEquals("[to Alex] /ct <message>\n", server.console("as Alex ct hi"));
		// The console is op as well, yet it only gets the usage, so an op player is needed.
		assertEquals("/ct <message>\n", server.console("ct hi"));
	}

	@Test
	public void disableDispensersSwitchesEveryDispense() throws Exception {
		assertEquals("dispensed\n", start().console("dispense world DISPENSER TNT"));
		// Each start makes a new plugin that reads the rewritten file.
		Files.writeString(configFile().toPath(), "DontDispense: ''\nDisableDispensers: true\n");
		assertEquals("cancelled\n", start().console("dispense world DISPENSER STONE"));
		// With dispensers on, only the listed ids are cancelled.
		Files.writeString(configFile().toPath(), "DontDispense: '46'\nDisableDispensers: false\n");
		Server server = start();
		assertEquals("cancelled\n", server.console("dispense world DISPENSER TNT"));
		assertEquals("dispensed\n", server.console("dispense world DISPENSER STONE"));
	}
}
