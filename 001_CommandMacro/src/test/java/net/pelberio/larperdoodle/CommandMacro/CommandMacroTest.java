package net.pelberio.larperdoodle.CommandMacro;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class CommandMacroTest {
	/** What the stand-in server prints for the lines after Alice (op) and Bob log in. */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		// Alice is made op before she logs in. No stop line is needed, because the server's loop
		// also ends at end of input and then disables the plugins, which prints the end marker
		// used below.
		System.setIn(new ByteArrayInputStream(("op Alice\nlogin Alice\nlogin Bob\n" + String.join("\n", lines)).getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, UTF_8));
		try {
			Server.main(new String[] {"classes"});
		} finally {
			System.setOut(out);
		}
		String text = printed.toString(UTF_8);
		// 20 is the length of "Bob joined the game\n", so the slice starts just after it and stops
		// before the "[CommandMacro] Disabling" log line.
		return text.substring(text.indexOf("Bob joined the game\n") + 20, text.indexOf("[CommandMacro] Disabling"));
	}

	static String issued(String... commands) {
		// For example, issued("a", "/b") gives "Alice issued server command: /a\nAlice issued
		// server command: //b\n", with a line break after each command.
		return "Alice issued server command: /" + String.join("\nAlice issued server command: /", commands) + "\n";
	}

	@Test
	void setupcity() throws Exception {
		// The typed "bo" is only a prefix of Bob, yet the expected region names use Bob.
		assertEquals(issued("setupcity bo", "/expand vert", "region define Bob_city", "region flag Bob_city game-mode CREATIVE",
				"region addmember Bob_city Bob"), run("Alice: /setupcity bo"));
	}

	@Test
	void paste() throws Exception {
		assertEquals(issued("paste 3", "/paste", "/rotate 90", "/paste", "/rotate 90", "/paste"), run("Alice: /paste 3"));
	}

	@Test
	void buildzoneadd() throws Exception {
		assertEquals(issued("buildzoneadd Bob", "region addmember gotham Bob", "region addmember citadel Bob"),
				run("Alice: /buildzoneadd Bob"));
	}

	@Test
	void reload() throws Exception {
		assertEquals(issued("CommandMacro reload") + "[to Alice] " + ChatColor.GREEN + "CommandMacro Config Reloaded\n",
				run("Alice: /CommandMacro reload"));
	}

	@Test
	void tntzone() throws Exception {
		assertEquals(issued("tntzone Bob 0", "/expand vert", "region define Bob_tntzone0 Bob", "region flag Bob_tntzone0 tnt allow",
				"region flag Bob_tntzone0 greeting Bob's Demolition Zone #0!") + "[to Alice] Blasting zone 0 of Bob has been created.\n",
				run("Alice: /tntzone Bob 0"));
	}

	@Test
	void pvpzone() throws Exception {
		assertEquals(issued("pvpzone Bob 1", "region define Bob_pvpzone1 Bob", "region flag Bob_pvpzone1 pvp allow",
				"region flag Bob_pvpzone1 greeting Bob's PVP Zone #1!") + "[to Alice] PVP zone 1 of Bob has been created.\n",
				run("Alice: /pvpzone Bob 1"));
	}

	@Test
	void removezone() throws Exception {
		assertEquals(issued("removezone tnt Bob 0", "wg region remove Bob_tntzone0") + "[to Alice] Blasting zone 0 of Bob has been closed\n"
				+ issued("removezone pvp Bob 1", "wg region remove Bob_pvpzone1") + "[to Alice] PVP zone 1 of Bob has been closed\n",
				run("Alice: /removezone tnt Bob 0", "Alice: /removezone pvp Bob 1"));
	}

	@Test
	void rejectedInputGetsItsMessageThenTheUsage() throws Exception {
		// Each rejected command should print the plugin's reason and then the usage line, which
		// the server sends when onCommand returns false. "/paste 2" comes from the console, so it
		// has no echo and its replies carry no "[to ...]" prefix.
		assertEquals("Carol joined the game\nCarol issued server command: /setupcity Bob\n[to Carol] You do not have permission!\n"
				+ "[to Carol] /setupcity <player>\n" + issued("removezone tnt Bob") + "[to Alice] Not Enough Information!\n"
				+ "[to Alice] /removezone <tnt|pvp> <owner> <region number>\n" + issued("removezone tnt Bob 0 1") + "[to Alice] TMI!\n"
				+ "[to Alice] /removezone <tnt|pvp> <owner> <region number>\n" + issued("setupcity Zed") + "[to Alice] Zed is not online!\n"
				+ "[to Alice] /setupcity <player>\nThis command can only be run by a player.\n/paste <2|3|4>\n" + issued("paste 5")
				+ "[to Alice] Only 2, 3, and 4 are valid\n[to Alice] /paste <2|3|4>\n" + issued("CommandMacro help")
				+ "[to Alice] Ur doin' it wrong\n[to Alice] /commandmacro reload\n",
				run("login Carol", "Carol: /setupcity Bob", "Alice: /removezone tnt Bob", "Alice: /removezone tnt Bob 0 1",
						"Alice: /setupcity Zed", "/paste 2", "Alice: /paste 5", "Alice: /CommandMacro help"));
	}
}
