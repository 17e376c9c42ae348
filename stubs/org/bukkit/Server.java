// Spigot 1.16.5 stand-in
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	final List<Player> players = new ArrayList<>();
	public final Map<String, Command> commands = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final List<BukkitTask> tasks = new ArrayList<>();
	public JavaPlugin plugin;
	long now;

	public Server() throws Exception {
		Bukkit.server = this;
		load();
	}

	void load() throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, ?>) yml.get("commands")).keySet()) commands.put(name.toLowerCase(), new Command(name));
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public void reload() throws Exception {
		plugin.onDisable();
		tasks.clear();
		listeners.clear();
		load();
	}

	/**
	 * Returns the server itself instead of a separate PluginManager.
	 */
	public Server getPluginManager() { return this; }
	public Server getScheduler() { return this; }
	public List<Player> getOnlinePlayers() { return players; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public BukkitTask runTaskLater(JavaPlugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0); }
	public void cancelTask(int id) { tasks.removeIf(t -> t.getTaskId() == id); }

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(task, now + delay, period);
		tasks.add(t);
		return t;
	}

	public void tick(int ticks) {
		while (ticks-- > 0) {
			now++;
			for (BukkitTask t : new ArrayList<>(tasks)) if (t.next == now) {
				t.task.run();
				if (t.period > 0) t.next += t.period; else tasks.remove(t);
			}
		}
	}

	/**
	 * Handlers are found by reflection over each listener's public methods, so they run in
	 * getMethods order with no EventPriority sorting as in Bukkit.
	 */
	public <T extends Event> T call(T event) throws Exception {
		for (Listener l : new ArrayList<>(listeners)) for (Method m : l.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(l, event);
		return event;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").split(" ");
		Command c = commands.get(words[0].toLowerCase());
		// The boolean from onCommand is ignored; Bukkit shows the command's usage when it is
		// false.
		if (c == null) sender.sendMessage("Unknown command.");
		else c.executor.onCommand(sender, c, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Player join(String name) {
		Player p = new CraftPlayer(world, name);
		players.add(p);
		return p;
	}

	public void quit(Player p) throws Exception {
		call(new PlayerQuitEvent(p));
		players.remove(p);
		p.remove();
	}

	public static void main(String[] args) throws Exception {
		Server s = new Server();
		Player steve = s.join("Steve");
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine().trim();
			if (line.startsWith("/")) s.dispatch(steve, line);
			else if (line.startsWith("tick ")) s.tick(Integer.parseInt(line.substring(5)));
			else if (line.equals("reload")) s.reload();
			else if (line.contains("CLICK")) s.call(new PlayerInteractEvent(steve, Action.valueOf(line)));
			else s.dispatch(m -> System.out.println("console sees: " + m.replaceAll("\u00a7.", "")), line);
		}
	}
}
