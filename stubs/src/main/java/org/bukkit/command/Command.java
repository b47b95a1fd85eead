package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's command: one that a plugin's plugin.yml declares. */
public class Command {
	private final JavaPlugin plugin;
	private final String usage;

	public Command(JavaPlugin plugin, String usage) {
		this.plugin = plugin;
		this.usage = usage;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public String getUsage() {
		return usage;
	}
}
