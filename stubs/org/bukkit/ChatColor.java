/** Bukkit stand-in. */
package org.bukkit;

public final class ChatColor {
    /**
     * Plain strings here; Bukkit's ChatColor is an enum whose toString gives this code.
     */
    public static final String AQUA = "\u00A7b", DARK_RED = "\u00A74", GREEN = "\u00A7a", WHITE = "\u00A7f";
}
