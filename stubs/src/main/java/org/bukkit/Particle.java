// Stands in for the Bukkit API.
package org.bukkit;

/**
 * Bukkit has many more particles.
 */
public enum Particle {
    FLAME
}
