/** Bukkit stand-in and server: enables plugin.yml's plug-in, reads console lines. */
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    private static Bukkit server;
    private final Map<String, Player> players = new TreeMap<String, Player>();
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final Map<Runnable, long[]> timers = new HashMap<Runnable, long[]>();
    private final JavaPlugin plugin;
    private long tick;

    public Bukkit() throws Exception {
        server = this;
        Properties yml = new Properties();
        yml.load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.line(in.nextLine())) {
        }
    }

    /** Runs a console line and prints the armour; false after stop. */
    public boolean line(String line) throws Exception {
        String[] w = line.split(" ");
        Player p = players.get(w[w.length - 1]);
        if (w[0].equals("join")) {
            players.put(w[1], new Player(w[1], w.length > 2));
        } else if (w[0].equals("tick")) {
            for (int i = 0; i < Integer.parseInt(w[1]); i++, tick++) {
                for (Runnable task : timers.keySet()) {
                    long[] t = timers.get(task);
                    if (t[0] == tick) {
                        task.run();
                        t[0] += t[1];
                    }
                }
            }
        } else if (w[0].equals("click") || w[0].equals("drop")) {
            Cancellable e = w[0].equals("click") ? new InventoryClickEvent(p) : new PlayerDropItemEvent(p);
            call(e);
            System.out.println("cancelled: " + e.isCancelled());
        } else if (w[0].equals("quit")) {
            call(new PlayerQuitEvent(p));
            players.remove(w[1]);
        } else if (w[0].equals("stop")) {
            plugin.onDisable();
        } else {
            int i = w[0].startsWith("/") ? 0 : 1;
            plugin.onCommand(i == 0 ? new CommandSender(null) : players.get(w[0]), new Command(), w[i].substring(1),
                    Arrays.copyOfRange(w, i + 1, w.length));
        }
        for (Player each : players.values()) {
            System.out.println(each.getName() + "=" + Arrays.toString(each.getInventory().getArmorContents()));
        }
        return !w[0].equals("stop");
    }

    private void call(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method m : listener.getClass().getMethods()) {
                // Only public methods are found and priority is ignored; Bukkit also registers a
                // listener's non-public handlers and calls them in priority order.
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    m.invoke(listener, event);
                }
            }
        }
    }

    public static Bukkit getServer() { return server; }
    public static Bukkit getScheduler() { return server; }
    public static Collection<Player> getOnlinePlayers() { return server.players.values(); }
    public Bukkit getPluginManager() { return this; }
    /**
     * The plugin argument is unused here; Bukkit throws if that plugin is not enabled.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        // Keyed by task, so scheduling the same Runnable again replaces its timer, and no task
        // handle is returned, unlike Bukkit's scheduler.
        timers.put(task, new long[] { tick + delay, period });
    }
}
