/** Bukkit stand-in. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Extends no Event and holds only the player, unlike Bukkit's.
 */
public class InventoryClickEvent extends Cancellable {
    private final Player player;

    public InventoryClickEvent(Player player) { this.player = player; }
    public Player getWhoClicked() { return player; }
}
