// Stands in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item {

    private final UUID uniqueId = UUID.randomUUID();
    private final int number;
    private final ItemStack itemStack;
    private final Location location;
    private boolean glowing;

    public Item(int number, ItemStack itemStack, Location location) {
        this.number = number;
        this.itemStack = itemStack;
        this.location = location;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public Location getLocation() {
        return location;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
        // Also prints the change, which Bukkit's setGlowing does not.
        System.out.println(this + (glowing ? " glows" : " stops glowing"));
    }

    @Override
    public String toString() {
        return "item " + number;
    }
}
