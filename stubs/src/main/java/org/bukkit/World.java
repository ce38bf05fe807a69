// Stands in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;

    World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public Item dropItemNaturally(Location location, ItemStack stack) {
        // Drops exactly at the given spot, where Bukkit adds a small random offset.
        Item item = new Item(Bukkit.server.items.size() + 1, stack, location.clone());
        Bukkit.server.items.add(item);
        SkullMeta meta = stack.getItemMeta();
        System.out.println(item + " drops: " + stack.getType() + " \"" + meta.getDisplayName() + "\" owned by "
                + meta.getOwningPlayer().getName() + " at " + location);
        return item;
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ) {
        // Count, offsets, volume and pitch are ignored; each call prints one line.
        System.out.println(particle + " particle at " + location);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(sound + " sound at " + location);
    }
}
