/*
 * Gives dropped head items a coloured glow by putting them in one team on the server's main
 * scoreboard and switching on their glowing flag. The constructor upper-cases the configured
 * colour and sets up the team at once, so glowingTeam is set before startGlowing or stopGlowing
 * can run. Both of those calls do nothing when glowing is disabled, but the team is still created
 * and configured.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class GlowingEffect {

    private final JavaPlugin plugin;
    private final boolean glowingEnabled;
    private final String glowingColor;
    private Team glowingTeam;
    private Scoreboard scoreboard;

    public GlowingEffect(JavaPlugin plugin, boolean glowingEnabled, String glowingColor) {
        this.plugin = plugin;
        this.glowingEnabled = glowingEnabled;
        // Upper-casing makes the colour match ignore case, so the config default "white" becomes
        // "WHITE".
        this.glowingColor = glowingColor.toUpperCase();
        setupGlowingTeam();
    }

    private void setupGlowingTeam() {
        scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();
        // The team is looked up by name first because registerNewTeam throws if a team with that
        // name already exists on the main scoreboard.
        glowingTeam = scoreboard.getTeam("glowingHead");

        if (glowingTeam == null) {
            glowingTeam = scoreboard.registerNewTeam("glowingHead");
        }

        ChatColor color;
        // For example, "light_blue" becomes "LIGHT_BLUE" and maps to AQUA, while an unlisted name
        // such as "CYAN" falls through to WHITE.
        switch (glowingColor) {
            case "PINK":
                color = ChatColor.LIGHT_PURPLE;
                break;
            case "PURPLE":
                color = ChatColor.DARK_PURPLE;
                break;
            case "BLUE":
                color = ChatColor.BLUE;
                break;
            case "LIGHT_BLUE":
                color = ChatColor.AQUA;
                break;
            case "GREEN":
                color = ChatColor.DARK_GREEN;
                break;
            case "LIGHT_GREEN":
                color = ChatColor.GREEN;
                break;
            case "YELLOW":
                color = ChatColor.YELLOW;
                break;
            case "ORANGE":
                color = ChatColor.GOLD;
                break;
            case "RED":
                color = ChatColor.RED;
                break;
            case "GRAY":
                color = ChatColor.GRAY;
                break;
            case "WHITE":
            default:
                color = ChatColor.WHITE;
                break;
        }

        // The team colour sets the outline colour of its glowing members. These settings are
        // reapplied every time, so they overwrite those of a team that already exists.
        glowingTeam.setColor(color);
        glowingTeam.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
        glowingTeam.setOption(Team.Option.COLLISION_RULE, Team.OptionStatus.NEVER);
    }

    public void startGlowing(Item droppedHead) {
        if (glowingEnabled) {
            // A non-player entity joins a team through its UUID string, not through a name.
            glowingTeam.addEntry(droppedHead.getUniqueId().toString());
            droppedHead.setGlowing(true);
        }
    }

    public void stopGlowing(Item droppedHead) {
        if (glowingEnabled) {
            glowingTeam.removeEntry(droppedHead.getUniqueId().toString());
            droppedHead.setGlowing(false);
        }
    }
}
