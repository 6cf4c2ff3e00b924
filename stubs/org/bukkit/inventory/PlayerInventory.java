/** Bukkit stand-in: the armour, boots first. */
package org.bukkit.inventory;

/**
 * A class here; Bukkit's PlayerInventory is an interface.
 */
public class PlayerInventory {
    private ItemStack[] armour = new ItemStack[4];

    public void setBoots(ItemStack item) { armour[0] = item; }
    public void setLeggings(ItemStack item) { armour[1] = item; }
    public void setChestplate(ItemStack item) { armour[2] = item; }
    public void setHelmet(ItemStack item) { armour[3] = item; }
    public ItemStack[] getArmorContents() { return armour.clone(); }
    public void setArmorContents(ItemStack[] items) { armour = items.clone(); }
}
