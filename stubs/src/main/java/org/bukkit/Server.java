/*
 * Loads plugins from the paths given to main and plays players from console lines, much less than
 * Bukkit's server does.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server: loads the plugin jars named on its command line, then plays the players
 * from console lines until "stop" (see README.md).
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Set<Player> online = new LinkedHashSet<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Bukkit.server = server;
		for (String jar : args) {
			server.load(new File(jar));
		}
		server.run(new BufferedReader(new InputStreamReader(System.in)));
	}

	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(name, new File("plugins", name));
		((Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of())).forEach((label, command) ->
				commands.put(label.toLowerCase(), new Command(plugin, command.get("usage"))));
		plugins.add(plugin);
		plugin.getLogger().info("Enabling " + name + " v" + description.get("version"));
		plugin.onEnable();
	}

	private void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] typed = line.split(": /", 2);
			Player player = players.get(typed[0].toLowerCase());
			if (line.startsWith("/")) {
				dispatchCommand(console, line.substring(1));
			} else if (line.startsWith("login ")) {
				login(line.substring(6));
			} else if (line.startsWith("op ")) {
				player(line.substring(3)).setOp(true);
			} else if (typed.length == 2 && online.contains(player)) {
				player.performCommand(typed[1]);
			} else {
				System.out.println("Unknown console line: " + line);
			}
		}
		for (JavaPlugin plugin : plugins) {
			plugin.getLogger().info("Disabling " + plugin.getName());
			plugin.onDisable();
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
	}

	private void login(String name) {
		Player player = player(name);
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		pluginManager.callEvent(event);
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			online.add(player);
			System.out.println(player.getName() + " joined the game");
		} else {
			System.out.println(player.getName() + " was kicked: " + event.getKickMessage());
		}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		String label = words[0].toLowerCase();
		Command command = commands.get(label);
		// An unknown label returns false silently here, whereas Bukkit also tells the sender the
		// command is unknown.
		if (command == null) {
			return false;
		}
		try {
			if (!command.getPlugin().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))
					&& command.getUsage() != null) {
				sender.sendMessage(command.getUsage().replace("<command>", label));
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
		return true;
	}

	public Player getPlayer(String name) {
		Player found = null;
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
			// Here the first online player, in login order, whose name starts with the text wins;
			// Bukkit instead picks the match whose name is closest in length.
			if (found == null && player.getName().toLowerCase().startsWith(name.toLowerCase())) {
				found = player;
			}
		}
		return found;
	}

	/**
	 * Prints once with a prefix and returns nothing, where Bukkit delivers the message to its
	 * recipients and returns how many there were.
	 */
	public void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
