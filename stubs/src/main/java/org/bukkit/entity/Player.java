package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/** Stand-in for Bukkit's player, played from the stand-in server's console. */
public class Player implements CommandSender {
	private final String name;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean performCommand(String command) {
		System.out.println(name + " issued server command: /" + command);
		return Bukkit.getServer().dispatchCommand(this, command);
	}

	/** The stand-in keeps no bans of its own. */
	public void setBanned(boolean banned) {
	}
}
