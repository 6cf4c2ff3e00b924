/*
 * Bukkit plugin that, for each player who turns it on with the randomizeme command, replaces their
 * four armour slots with random items every few ticks, and puts their own armour back when it is
 * turned off. The name list and the saved-armour map are shared state, keyed by player name, and
 * only toggleRandomizer changes them. A timer started at enable reads that state. The quit,
 * command and plugin-disable paths all go through toggleRandomizer. Inventory click and drop
 * events are cancelled for enabled players.
 */
package me.nalo.randomizeme;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Player names with randomizing on; toggleRandomizer adds a name only when it is absent, so no
     * duplicates occur.
     */
    private final List<String> randomizeEnabled = new ArrayList<String>();
    /**
     * Armour captured at toggle-on, restored and then removed at toggle-off.
     */
    private final HashMap<String, ItemStack[]> armourcontents = new HashMap<String, ItemStack[]>();
    /**
     * Each slot array is indexed with nextInt(length), so each of its four materials is picked
     * with chance 1/4.
     */
    private final Material[] leggings = { Material.DIAMOND_LEGGINGS,
            Material.IRON_LEGGINGS, Material.LEATHER_LEGGINGS,
            Material.GOLD_LEGGINGS };

    private final Material[] chestplates = { Material.DIAMOND_CHESTPLATE,
            Material.IRON_CHESTPLATE, Material.LEATHER_CHESTPLATE,
            Material.GOLD_CHESTPLATE };

    private final Material[] boots = { Material.DIAMOND_BOOTS,
            Material.IRON_BOOTS, Material.LEATHER_BOOTS, Material.GOLD_BOOTS };

    private final String title = "[" + ChatColor.AQUA + "RandomizeMe" + ChatColor.WHITE + "] ";

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        startRandomizePlayersSchedular();
    }

    @Override
    public void onDisable() {
        safeDisable();
    }

    private void startRandomizePlayersSchedular() {
        // Delay 0 and period 5 ticks, which is four times a second at the usual 20 ticks per
        // second; the task runs even when no player is enabled.
        Bukkit.getScheduler().runTaskTimer(this, new Runnable() {

            Random rdm = new Random();
            // Computed once; the helmet slot draws from every Material constant, so it can hold
            // any item, not only helmets.
            int length = Material.values().length;

            public void run() {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    if (isRandomizeEnabled(p)) {
                        p.getInventory().setHelmet(new ItemStack(Material.values()[rdm.nextInt(length)]));
                        p.getInventory().setChestplate(new ItemStack(chestplates[rdm.nextInt(chestplates.length)]));
                        p.getInventory().setLeggings(new ItemStack(leggings[rdm.nextInt(leggings.length)]));
                        p.getInventory().setBoots(new ItemStack(boots[rdm.nextInt(boots.length)]));
                    }
                }
            }
        }, 0L, 5L);
    }

    /**
     * Toggling each enabled player off writes their saved armour back before the plugin stops.
     */
    private void safeDisable() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (isRandomizeEnabled(p)) {
                toggleRandomizer(p);
            }
        }
    }

    private void toggleRandomizer(Player p) {
        if (isRandomizeEnabled(p)) {
            p.sendMessage(title + "Randomize toggled ["+ ChatColor.DARK_RED+"OFF"+ChatColor.WHITE+"]");
            randomizeEnabled.remove(p.getName());
            // A player with no saved entry keeps the current randomized armour.
            if (armourcontents.containsKey(p.getName())) {
                p.getInventory().setArmorContents(
                        armourcontents.get(p.getName()));
                armourcontents.remove(p.getName());
            }
        } else {
            p.sendMessage(title + "Randomize toggled ["+ ChatColor.GREEN + "ON"+ChatColor.WHITE+"]");
            randomizeEnabled.add(p.getName());
            // Saved before the next timer run overwrites the slots.
            armourcontents.put(p.getName(), p.getInventory()
                    .getArmorContents());
        }
    }

    private boolean isRandomizeEnabled(Player p) {
        if (randomizeEnabled.contains(p.getName())) {
            return true;
        }
        return false;
    }

    @Override
	public boolean onCommand(CommandSender s,Command cmd,String cmdname,String[] args)
	{
		// Console senders get true with no message.
		if (cmdname.equalsIgnoreCase("randomizeme")) {
			if (!(s instanceof Player))
				return true;
			Player p = (Player) s;
			// Either the permission or operator status is enough.
			if(!p.hasPermission("RandomizeMe.use") && !p.isOp()){
				p.sendMessage(title + "No permission!");
			} else {
				toggleRandomizer(p);
			}
		}
		return true;
	}
    
    @EventHandler
    public void onLeave(PlayerQuitEvent e){
        // Restores armour and clears state so a rejoining player starts disabled.
        if(isRandomizeEnabled(e.getPlayer())){
            toggleRandomizer(e.getPlayer());
        }
    }
    
    @EventHandler
    public void onClick(InventoryClickEvent e){
        // Cancelling every click keeps enabled players from taking the randomized items out of
        // their armour slots.
        if(isRandomizeEnabled((Player)e.getWhoClicked())){
            ((Player)e.getWhoClicked()).sendMessage(title + "You cannot modify your inventory while Randomize is enabled!");
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onDrop(PlayerDropItemEvent e){
        // Drops are blocked for the same reason as clicks.
        if(isRandomizeEnabled(e.getPlayer())){
            e.getPlayer().sendMessage(title + "You cannot modify your inventory while Randomize is enabled!");
            e.setCancelled(true);
        }
    }
}
