/*
 * Looks up, for the environment of the world a death happened in, that environment's drop switch
 * in the held configuration on every call. A missing or non-boolean key gives true, and any
 * environment beyond these three always allows a drop.
 */
package main;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Says in which dimensions a death drops a head; each drops unless its key is set to false.
 */
public class DimensionConfig {

    private final FileConfiguration config;

    public DimensionConfig(FileConfiguration config) {
        this.config = config;
    }

    public boolean isDropAllowed(World.Environment environment) {
        switch (environment) {
            case NORMAL:
                return config.getBoolean("drop_in_overworld", true);
            case NETHER:
                return config.getBoolean("drop_in_nether", true);
            case THE_END:
                return config.getBoolean("drop_in_end", true);
            default:
                return true;
        }
    }
}
