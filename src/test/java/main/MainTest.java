/*
 * Each test builds a fresh Server on a temporary plugins folder, loads the compiled plug-in and
 * drives it with console lines. It then checks what was printed, the files written and the dropped
 * items. start and play share the out buffer that System.out is redirected into, and play empties
 * it, so each result covers only the lines just played. A second start in a test replaces the
 * server, and with it the one Bukkit hands out, but it reuses the folder and so begins from the
 * files the first run left behind.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in from target/classes on the stand-in server. */
class MainTest {

    /**
     * JUnit gives each test a new empty directory, so config and stats carry over between starts
     * within a test but never between tests.
     */
    @TempDir
    Path plugins;
    Server server;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** Writes config.yml unless null, starts the plug-in, plays the lines. */
    String start(String config, String... lines) throws Exception {
        if (config != null) {
            Files.writeString(Files.createDirectories(plugins.resolve("HeadDrop")).resolve("config.yml"), config);
        }
        // Redirected before the server is built, so output from loading and onEnable is captured
        // too.
        System.setOut(new PrintStream(out));
        // A new Server also becomes what Bukkit.getServer() returns and brings its own scheduler,
        // scoreboard and item list, so tasks and teams from an earlier start are left behind.
        server = new Server(plugins.toFile());
        server.load(new File("target/classes"));
        return play(lines);
    }

    /** Gives what was printed since the last call. */
    String play(String... lines) throws Exception {
        for (String line : lines) {
            server.command(line);
        }
        String printed = out.toString();
        out.reset();
        return printed;
    }

    static int count(String printed, String part) {
        // A limit of -1 keeps trailing empty pieces, so pieces minus one is the match count:
        // "a,b," split on "," gives 3 pieces, 2 matches; part is a regex.
        return printed.split(part, -1).length - 1;
    }

    String read(String file) throws Exception {
        return Files.readString(plugins.resolve("HeadDrop/" + file));
    }

    boolean inTeam(Item head) {
        return Bukkit.getScoreboardManager().getMainScoreboard().getTeam("glowingHead")
                .hasEntry(head.getUniqueId().toString());
    }

    @Test
    void keepsConfigAndStats() throws Exception {
        // No config is written, so the plug-in must create config.yml itself, and the next line
        // expects an exact copy of the bundled one.
        start(null);
        assertEquals(Files.readString(Path.of("target/classes/config.yml")), read("config.yml"));
        assertEquals("{}", read("stats.json"));
        play("die Steve world");
        server.stop();
        assertTrue(read("stats.json").contains("Steve\",\"heads_dropped\":1"));
        // The second server reads the saved count of 1 from the same folder and adds this death to
        // reach 2.
        start(null, "die Steve world");
        assertTrue(read("stats.json").contains("\"heads_dropped\":2"));
    }

    @Test
    void dropsOwnedHeadWhereAllowed() throws Exception {
        // Nether drops are off, so of the three deaths only the overworld and end ones print a
        // drop line: 2.
        assertEquals(2, count(start("drop_in_nether: false", "die Steve world", "die Steve world_nether",
                "die Alex world_the_end"), "drops"));
        // Item numbers start at 1 in drop order, so item 1 is Steve's overworld head.
        Item head = server.getItem(1);
        var meta = head.getItemStack().getItemMeta();
        assertEquals(Material.PLAYER_HEAD, head.getItemStack().getType());
        assertEquals("world 0.00 64.00 0.00", head.getLocation().toString());
        assertEquals("Steve", meta.getOwningPlayer().getName());
        assertEquals(ChatColor.RESET + "Steve's Head", meta.getDisplayName());
    }

    @Test
    void limitsHeadsPerPlayer() throws Exception {
        // With a limit of 2, Steve's third death drops nothing while Alex counts separately,
        // giving 2 and 1; "by Steve" matches the "owned by Steve" in each drop line.
        String printed = start("limit_head_drops_enabled: true\nmax_heads_per_player: 2",
                "die Steve world", "die Steve world", "die Steve world", "die Alex world");
        assertEquals(2, count(printed, "by Steve"));
        assertEquals(1, count(printed, "by Alex"));
        server.stop();
        // Saved stats already give Steve 2 heads, yet without limit_head_drops_enabled a death
        // still drops one, so max_heads_per_player alone limits nothing.
        assertEquals(1, count(start("max_heads_per_player: 2", "die Steve world"), "by Steve"));
    }

    @Test
    void glowsInTeamColour() throws Exception {
        assertTrue(start("glowing_color: red", "die Steve world").contains("glowingHead colour RED"));
        assertTrue(server.getItem(1).isGlowing() && inTeam(server.getItem(1)));
        // With black configured the team colour printed is WHITE, and with glowing off the new
        // item does not glow.
        assertTrue(start("glowing_color: black\nglowing_enabled: false", "die Steve world").contains("colour WHITE"));
        assertFalse(server.getItem(1).isGlowing());
    }

    @Test
    void flamesRiseForTheirDuration() throws Exception {
        // 4 flames every 5 ticks; both heads' 100 ticks end by tick 151.
        assertEquals(40, count(start("", "die Steve world", "tick 50"), "FLAME"));
        // Alex's head drops at tick 50, so its flames end at 150; the 101 ticks run past that, and
        // the next 100 must print none.
        play("die Alex world", "tick 101");
        assertEquals(0, count(play("tick 100"), "FLAME"));
        assertEquals(0, count(start("particles_enabled: false", "die Steve world", "tick 50"), "FLAME"));
    }

    @Test
    void playsSoundWhenSet() throws Exception {
        assertTrue(start("play_sound_on_drop: true", "die Steve world").contains("BLOCK_BEACON_ACTIVATE sound"));
        // An empty config.yml gives no values, so every setting takes its default, which leaves
        // the sound off.
        assertFalse(start("", "die Steve world").contains("BLOCK_BEACON"));
    }

    @Test
    void pickupEndsGlowAndFlames() throws Exception {
        // Steve's head is item 1 and its flames have ended by tick 101; Alex's head is item 2, and
        // Bob picks up only item 1.
        start("", "die Steve world", "tick 101", "die Alex world", "pickup Bob 1");
        Item head = server.getItem(2);
        // Item 2 still glows and stays in the team, so a pickup affects only the item picked up.
        assertTrue(head.isGlowing() && inTeam(head));
        play("pickup Bob 2");
        assertFalse(head.isGlowing() || inTeam(head));
        // Alex's flames would still run 20 ticks after his drop, so zero shows the pickup stopped
        // them.
        assertEquals(0, count(play("tick 20"), "FLAME"));
    }
}
