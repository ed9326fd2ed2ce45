// Stand-in for Bukkit's server, plug-in and services managers, with the README's console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final Map<String, JavaPlugin> plugins = new HashMap<>(Map.of("Vault", new JavaPlugin()));
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Economy economy = new Economy();

	public Server(File... jars) throws Exception {
		Bukkit.server = this;
		permissions.put("console", null);
		for (File jar : jars) {
			URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
			Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
			String name = (String) description.get("name");
			JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
			plugin.init(new File(jar.getParentFile(), name + "/config.yml"));
			plugins.put(name, plugin);
			((Map<String, ?>) description.get("commands")).keySet().forEach(command -> commands.put(command, plugin));
		}
		// Plugins are enabled in hash-map order, not in Bukkit's dependency order.
		plugins.values().forEach(JavaPlugin::onEnable);
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		// Only the built-in Economy is offered, and no plugin can register a service here.
		return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}

	/**
	 * The plugin argument is ignored, while Bukkit ties each listener to its plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	private <T> T callEvent(T event) throws Exception {
		// Handlers run in list and reflection order with priority ignored, and only public methods
		// are seen, while Bukkit orders them by priority and also finds non-public ones.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
		return event;
	}

	public void dispatch(String line) throws Exception {
		String[] words = (line.startsWith("/") ? "console " + line : line).split(" +");
		List<String> rest = Arrays.asList(words).subList(Math.min(2, words.length), words.length);
		String name = words[words[0].matches("join|quit|break") ? 1 : 0];
		if (words[0].equals("join")) {
			permissions.put(name, rest.contains("op") ? null : Set.copyOf(rest));
		}
		Player player = new Player(name, permissions.getOrDefault(name, Set.of()), rest.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL,
				rest.contains("silk") ? new ItemStack(Enchantment.SILK_TOUCH) : new ItemStack());
		switch (words[0]) {
		case "join" -> System.out.println("[broadcast] " + callEvent(new PlayerJoinEvent(player, name + " joined the game")).getJoinMessage());
		case "quit" -> System.out.println("[broadcast] " + callEvent(new PlayerQuitEvent(player, name + " left the game")).getQuitMessage());
		case "break" -> callEvent(new BlockBreakEvent(new Block(Integer.parseInt(words[2])), player));
		default -> {
			String command = words[1].substring(1);
			commands.get(command).onCommand(player, new Command(command), command, rest.toArray(new String[0]));
		}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins").listFiles((folder, name) -> name.endsWith(".jar")));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			if (!line.isEmpty()) {
				server.dispatch(line);
			}
		}
		server.plugins.values().forEach(JavaPlugin::onDisable);
	}
}
