/*
 * Tests the per-world AllInOne plugin by starting a server on a JUnit temporary folder with the
 * compiled classes from target/classes, then reading plugins/AllInOne/config.yml and what console
 * lines print. The first test captures the Minecraft logger to check that enabling saves a section
 * for each world that lacks one, and loads the sections already there without overwriting edits.
 * The second test writes a config before the first start and then sends dispense events to each
 * world. Starts within one test share the folder, so a later start reads what an earlier one
 * saved.
 */
package me.Elite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AllInOneTest {
	/**
	 * Expected DontDispense text for a world the plugin fills in itself, which tells a fresh entry
	 * from an edited one.
	 */
	private static final String PLACEHOLDER = "Replace this with the id of items and blocks.";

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

	private void writeConfig(String yaml) throws Exception {
		configFile().getParentFile().mkdirs();
		Files.writeString(configFile().toPath(), yaml);
	}

	@Test
	public void enableWritesMissingWorldsLogsAndKeepsEdits() throws Exception {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// Collects each message logged to the Minecraft logger; the handler is removed in finally,
		// since that logger outlives the test.
		Logger.getLogger("Minecraft").addHandler(handler);
		try {
			start();
			assertTrue(logged.contains("[AllInOne 1.0]:Saving world -- world"));
			YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile());
			assertEquals("false", config.getString("Worlds.world_the_end.DisableDispensers"));
			assertEquals(PLACEHOLDER, config.getString("Worlds.world.DontDispense"));

			// Only world is kept, listing ids 46 and 327 (TNT and LAVA_BUCKET in Material); the
			// other two worlds should be saved again on the next start.
			writeConfig("Worlds:\n  world:\n    DisableDispensers: true\n    DontDispense: 46,327\n");
			logged.clear();
			start();
			assertTrue(logged.contains("[AllInOne 1.0]:Loading world -- world"));
			assertTrue(logged.contains("[AllInOne 1.0]:Saving world -- world_nether"));
			config = YamlConfiguration.loadConfiguration(configFile());
			assertTrue(config.getBoolean("Worlds.world.DisableDispensers"));
			assertEquals("46,327", config.getString("Worlds.world.DontDispense"));
			assertEquals(PLACEHOLDER, config.getString("Worlds.world_nether.DontDispense"));
		} finally {
			Logger.getLogger("Minecraft").removeHandler(handler);
		}
	}

	@Test
	public void dispenseRulesPerWorld() throws Exception {
		// The end's list is the placeholder in upper case, so it names no id and, with the flag
		// false, TNT still passes there.
		writeConfig("Worlds:\n  world:\n    DisableDispensers: false\n    DontDispense: 46,327\n"
				+ "  world_nether:\n    DisableDispensers: true\n    DontDispense: 46\n"
				+ "  world_the_end:\n    DisableDispensers: false\n    DontDispense: " + PLACEHOLDER.toUpperCase() + "\n");
		Server server = start();
		assertEquals("cancelled\n", server.console("dispense world DISPENSER TNT"));
		assertEquals("cancelled\n", server.console("dispense world DISPENSER LAVA_BUCKET"));
		assertEquals("dispensed\n", server.console("dispense world DISPENSER STONE"));
		// The flag cancels items the list does not name.
		assertEquals("cancelled\n", server.console("dispense world_nether DISPENSER STONE"));
		assertEquals("dispensed\n", server.console("dispense world_the_end DISPENSER TNT"));
		// A world loaded after enable has no entry.
		assertEquals("dispensed\n", server.console("dispense newworld DISPENSER TNT"));
	}
}
