/** Bukkit stand-in: only operators hold permissions. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
    }

    public boolean isOp() { return op; }
    /**
     * Ignores the node; Bukkit resolves it from the permission's declared default.
     */
    public boolean hasPermission(String node) { return op; }
    public PlayerInventory getInventory() { return inventory; }
}
