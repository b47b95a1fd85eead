package net.pelberio.larperdoodle.UHCBans;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import banlist.BanListServer;

class UHCBansTest {
	static String run(String lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out, err = System.err;
		System.setIn(new ByteArrayInputStream(lines.getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		// System.out is already the capturing stream at this point, so anything printed to stderr,
		// such as stack traces, lands in the output too.
		System.setErr(System.out);
		try {
			Server.main(new String[] {"classes"});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return printed.toString(UTF_8);
	}

	@Test
	void refusesEveryLoginOfAListedName() throws Exception {
		Path list = Files.writeString(Path.of("bans.txt"), "Cheater\nGriefer\n");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "8124");
		Path config = Path.of("plugins/UHCBans/config.yml");
		Files.deleteIfExists(config);
		String unread = run("login Bob\nstop\n");
		// While the list cannot be read, nothing may be printed between the enable log line and
		// Bob's join, not even on stderr.
		assertTrue(unread.contains("v1.0\nBob joined the game\n"), unread);

		BanListServer.main(new String[] {"8124", list.toString()});
		// Cheat, a prefix of a listed name, should get in, and Cheater should be refused at both
		// logins.
		String printed = run("login Cheater\nlogin Cheat\nlogin Cheater\nstop\n");
		String refused = "[Broadcast] " + ChatColor.RED + "[UHC Bans] A cheater was prevented from spoiling the fun!\n"
				+ "Cheater was kicked: You are globally banned from UHC!\n";
		assertTrue(printed.contains(refused + "Cheat joined the game\n" + refused), printed);
		assertTrue(Files.exists(config));
	}
}
