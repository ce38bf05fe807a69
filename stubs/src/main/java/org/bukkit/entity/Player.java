// Stands in for the Bukkit API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;

public class Player {

    private final String name;
    private final UUID uniqueId;
    private final Location location;

    public Player(String name, Location location) {
        this.name = name;
        // The UUID that an offline-mode server gives this name.
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public Location getLocation() {
        // Returns the same object each call, whereas Bukkit returns a fresh copy.
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
