// Stands in for the Bukkit API.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Team> teams = new HashMap<>();

    public Team getTeam(String name) {
        // A null name gives null here; Bukkit throws.
        return teams.get(name);
    }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team " + name + " already exists");
        }
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }
}
