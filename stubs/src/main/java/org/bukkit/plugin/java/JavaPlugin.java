// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private File configFile;
	private FileConfiguration config;

	public void init(File configFile) {
		this.configFile = configFile;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/**
	 * Unlike Bukkit, no defaults from the bundled config.yml are attached, so missing keys read as
	 * null, false or 0.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void reloadConfig() {
		// A missing file throws here, where Bukkit gives an empty config.
		try (InputStream in = new FileInputStream(configFile)) {
			config = new FileConfiguration();
			new Yaml().<Map<?, ?>>load(in).forEach((key, value) -> config.put(key.toString(), value));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Stand-in for Bukkit's FileConfiguration, by dotted path ("blocks.56"). */
	public static class FileConfiguration extends HashMap<String, Object> {

		@Override
		public Object put(String path, Object value) {
			if (value instanceof Map<?, ?> map) {
				map.forEach((key, child) -> put(path + "." + key, child));
			}
			return super.put(path, value);
		}

		public String getString(String path) {
			return Objects.toString(get(path), null);
		}

		public boolean getBoolean(String path) {
			return Boolean.TRUE.equals(get(path));
		}

		public double getDouble(String path) {
			return get(path) instanceof Number number ? number.doubleValue() : 0;
		}

		public List<Integer> getIntegerList(String path) {
			return get(path) instanceof List<?> list ? (List<Integer>) list : List.of();
		}
	}
}
