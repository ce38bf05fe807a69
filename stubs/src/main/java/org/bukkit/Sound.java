// Stands in for the Bukkit API.
package org.bukkit;

/**
 * Bukkit has many more sounds.
 */
public enum Sound {
    BLOCK_BEACON_ACTIVATE
}
