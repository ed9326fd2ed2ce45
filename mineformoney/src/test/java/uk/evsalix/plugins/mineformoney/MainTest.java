/*
 * Runs each row of jobs() as one parameterized case against the console server, which loads the
 * plug-in from target/classes by its plugin.yml. Each case clears the saved config, sends
 * System.out to a buffer, starts the server, joins alice with two permissions and bob with none,
 * then dispatches the case's lines. Everything printed to System.out, such as economy deposits,
 * messages to players and broadcasts, is compared with the expected text that follows the two join
 * broadcasts.
 */
package uk.evsalix.plugins.mineformoney;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.*;

// One case a job: the plug-in starts by its plugin.yml, alice and bob join, lines run.
@RunWith(Parameterized.class)
public class MainTest {

	/**
	 * Each row holds the case name, the lines to dispatch joined by '|', and the output expected
	 * after the join broadcasts.
	 */
	@Parameters(name = "{0}")
	public static String[][] jobs() {
		return new String[][] {
			{"start", "", ""},
			{"mining pays", "break alice 1|break alice 56", "[Economy] alice +10.0, balance 10.0\n[alice] §6[MFM] §aSold DIAMOND_ORE for 10.0.\n"},
			{"creative", "break alice 56 creative", ""},
			{"silk touch", "break alice 56 silk|break alice 14 silk", "[Economy] alice +3.0, balance 3.0\n[alice] §6[MFM] §aSold GOLD_ORE for 3.0.\n"},
			{"no permission", "break bob 56|bob /mfm reload|bob /mfm messages", "[bob] §6[MFM]§c You do not have permission.\n".repeat(3)},
			{"version", "alice /mfm", "[alice] §6[MFM]§b MineForMoney V1.0. Plugin by plugindev\n"},
			{"reload", "/mfm reload|break alice 56", "[console] §2[MFM] §aReloaded.\n[Economy] alice +20.0, balance 20.0\n[alice] §2[MFM] §aSold DIAMOND_ORE for 20.0.\n"},
			{"messages", "alice /mfm messages|break alice 56|alice /mfm messages|break alice 14", "[alice] §6[MFM]§c Disabled sold messages!\n[Economy] alice +10.0, "
				+ "balance 10.0\n[alice] §6[MFM]§a Enabled sold messages!\n[Economy] alice +3.0, balance 13.0\n[alice] §6[MFM] §aSold GOLD_ORE for 3.0.\n"},
			{"unknown argument", "alice /mfm x|alice /mfm a b", "[alice] §6[MFM] §cUnknown.\n"},
			{"join", "join carol op", "[broadcast] §6carol §ejoined.\n"},
			{"quit", "join carol op|quit carol|quit alice", "[broadcast] §6carol §ejoined.\n[broadcast] §6carol §eleft.\n[broadcast] §ealice left.\n"},
		};
	}

	@Parameter
	public String job;
	@Parameter(1)
	public String lines;
	@Parameter(2)
	public String printed;

	@Test
	public void run() throws Exception {
		// The server puts the config at target/<plugin name>/config.yml, beside target/classes, so
		// deleting it here means no case starts with a config written by an earlier one.
		Path config = Path.of("target/MineForMoney/config.yml");
		Files.deleteIfExists(config);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The Economy deposits, player messages and broadcasts all print to System.out, so
		// capturing it records the whole run.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server server = new Server(new File("target/classes"));
		// The config is rewritten after start, so the new price, colour code and flag only take
		// effect once '/mfm reload' runs.
		if (job.equals("reload")) {
			Files.writeString(config, Files.readString(config).replace("56: 10", "56: 20").replace("&6", "&2").replace("true", "false"));
		}
		// In the start case the trailing '|' adds no empty line, because split drops trailing
		// empty strings, so only the two joins run.
		for (String line : ("join alice mineformoney.mineformoney mineformoney.togglemsgs|join bob|" + lines).split("\\|")) {
			server.dispatch(line);
		}
		assertEquals("[broadcast] §ealice joined.\n[broadcast] §ebob joined.\n" + printed, out.toString("UTF-8"));
	}
}
