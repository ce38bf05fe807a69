// Stands in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.ChatColor;

public class Team {

    public enum Option { NAME_TAG_VISIBILITY, COLLISION_RULE }

    /**
     * Bukkit has three more.
     */
    public enum OptionStatus { NEVER }

    private final String name;
    private final Set<String> entries = new HashSet<>();

    Team(String name) {
        this.name = name;
    }

    public void setColor(ChatColor color) {
        // Prints and keeps nothing, whereas Bukkit stores it for getColor.
        System.out.println("team " + name + " colour " + color.name());
    }

    public void setOption(Option option, OptionStatus status) {
        // Name tags and collisions are not simulated here.
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public void addEntry(String entry) {
        entries.add(entry);
    }

    public void removeEntry(String entry) {
        entries.remove(entry);
    }
}
