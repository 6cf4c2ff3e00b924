/** Bukkit stand-in. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends Cancellable {
    private final Player player;

    /**
     * Takes no dropped Item, which Bukkit's constructor requires.
     */
    public PlayerDropItemEvent(Player player) { this.player = player; }
    public Player getPlayer() { return player; }
}
