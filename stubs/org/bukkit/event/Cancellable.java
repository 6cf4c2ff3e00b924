/** Bukkit stand-in. */
package org.bukkit.event;

/**
 * An abstract class here; Bukkit's Cancellable is an interface.
 */
public abstract class Cancellable {
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
