package net.pelberio.larperdoodle.UHCBans;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

import banlist.BanListServer;

class UHCBansTest {
	@Test
	void refusesEveryLoginOfAListedName() throws Exception {
		Path list = Files.writeString(Path.of("bans.txt"), "Cheater\nGriefer\n");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		BanListServer.main(new String[] {String.valueOf(port), list.toString()});
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		Path config = Path.of("plugins/UHCBans/config.yml");
		Files.deleteIfExists(config);

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setIn(new ByteArrayInputStream("login Cheater\nlogin Bob\nlogin Cheater\nstop\n".getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			Server.main(new String[] {"classes"});
		} finally {
			System.setOut(out);
		}

		String refused = "[Broadcast] " + ChatColor.RED + "[UHC Bans] A cheater was prevented from spoiling the fun!\n"
				+ "Cheater was kicked: You are globally banned from UHC!\n";
		assertTrue(printed.toString(UTF_8).contains(refused + "Bob joined the game\n" + refused), printed.toString(UTF_8));
		assertTrue(Files.exists(config));
	}
}
