/*
 * Loads a remote list of banned player names, one per line, when the plugin is enabled. On each
 * login it moves any unread lines into a shared newline-separated string. It then bans and refuses
 * a player whose name equals a whole line.
 */
package net.pelberio.larperdoodle.UHCBans;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class UHCBans extends JavaPlugin implements Listener {
	/**
	 * Starts empty, so if the stream fails to open, logins find no lines and onDisable can still
	 * close it.
	 */
	public Scanner banlist = new Scanner("");
	// Ban list text already read from the scanner, kept for later logins
	private String bannedNames = "";
	@Override
	public void onEnable() {
		try {
			URL url = new URL("http://www.banlist.example/UHCban.html");
			banlist = new Scanner(url.openStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		getServer().getPluginManager().registerEvents(this, this);
		getLogger().info(" has finished enabling! v1.0");
	}
	
	@Override
	public void onDisable() {
		saveConfig();
		banlist.close();
		getLogger().info(" disabled! v1.0");
	}
	@EventHandler(priority=EventPriority.LOWEST)
	public void onPlayerLogin(PlayerLoginEvent event) {
		// The first login drains the whole stream; later logins read nothing and reuse the stored
		// text.
		while (banlist.hasNextLine()) {
			bannedNames = bannedNames + banlist.nextLine() + "\n";
		}
		// The surrounding newlines force a whole-line match: "\nBob\n" does not contain "\nBo\n".
		if (("\n" + bannedNames).contains("\n" + event.getPlayer().getName() + "\n")) {
			event.getPlayer().setBanned(true);
			event.disallow(PlayerLoginEvent.Result.KICK_OTHER, "You are globally banned from UHC!");
			Bukkit.getServer().broadcastMessage(ChatColor.RED +"[UHC Bans] A cheater was prevented from spoiling the fun!");
		}
	}
}
