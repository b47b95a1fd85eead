package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's plugin base class: its name, logger, and config.yml in its data folder. */
public abstract class JavaPlugin {
	private String name;
	private File dataFolder;
	private Logger logger;
	private FileConfiguration config;

	/** Called by the stand-in server when it loads the plugin. */
	public final void init(String name, File dataFolder) {
		this.name = name;
		this.dataFolder = dataFolder;
		// Prints only the message to stdout and drops the level that Bukkit's plugin logger passes
		// on.
		logger = new Logger(name, null) {
			@Override
			public void log(LogRecord record) {
				System.out.println("[" + name + "] " + record.getMessage());
			}
		};
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public String getName() {
		return name;
	}

	public Logger getLogger() {
		return logger;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Reads only config.yml in the data folder; Bukkit also sets defaults from the config.yml
	 * inside the plugin jar.
	 */
	public void reloadConfig() {
		File file = new File(dataFolder, "config.yml");
		Map<String, Object> values = null;
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				values = new Yaml().load(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		config = new FileConfiguration(values == null ? new LinkedHashMap<>() : values);
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		try (Writer out = new FileWriter(new File(dataFolder, "config.yml"))) {
			new Yaml().dump(getConfig().getValues(), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
