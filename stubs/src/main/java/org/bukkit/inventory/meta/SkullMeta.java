// Stands in for the Bukkit API.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta {

    private Player owningPlayer;
    private String displayName;

    public Player getOwningPlayer() {
        return owningPlayer;
    }

    /**
     * Bukkit's takes an OfflinePlayer and returns a boolean.
     */
    public void setOwningPlayer(Player owningPlayer) {
        this.owningPlayer = owningPlayer;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
