// Stands in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Item;

/**
 * Has no player or cancel flag, unlike Bukkit.
 */
public class PlayerPickupItemEvent {

    private final Item item;

    public PlayerPickupItemEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
