/*
 * Plugin entry point that drops a named player head when a player dies in an allowed dimension,
 * and optionally stops dropping once a per-player limit is reached. It reads the config and builds
 * the dimension, particle and glowing helpers. It then registers itself as the event listener and
 * loads per-player counts from stats.json. Each drop increments the player's count and rewrites
 * the file, then starts the glow, the particles and an optional sound. Any pickup ends an item's
 * glow, while only the pickup of the last head dropped stops the particles.
 */
package main;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    private boolean particlesEnabled;
    private int particlesDuration;
    private boolean glowingEnabled;
    private boolean soundEnabled;
    private DimensionConfig dimensionConfig;
    private ParticleEffects particleEffects;
    private GlowingEffect glowingEffect;
    /**
     * Holds only the most recently dropped head; only its pickup stops the particles.
     */
    private Item droppedHeadItem;
    private File statsFile;
    /**
     * Starts as an empty object, so lookups still work when the stats file cannot be read.
     */
    private JsonObject statsJson = new JsonObject();

    //Head drop limit properties
    private boolean limitHeadDropsEnabled;
    /**
     * Compared with >=, so with the default of 5 a player gets heads for five deaths; after the
     * fifth drop the count is 5 and the sixth death drops nothing.
     */
    private int maxHeadsPerPlayer;

    @Override
    public void onEnable() {
        // This writes the bundled config only when none exists, so getConfig then reads the server
        // owner's values, and any missing key falls back to the default given in loadConfig.
        saveDefaultConfig();
        // Runs before registerEvents, so the handlers never see the helper fields unset.
        loadConfig();
        getServer().getPluginManager().registerEvents(this, this);
        loadStatsFile();
        getLogger().info("HeadDrop plugin has been enabled");
    }

    @Override
    public void onDisable() {
        saveStatsFile();
        getLogger().info("HeadDrop plugin has been disabled");
    }

    private void loadConfig() {
        FileConfiguration config = getConfig();
        particlesEnabled = config.getBoolean("particles_enabled", true);
        // The duration is in seconds; ParticleEffects multiplies it by 20 to get ticks.
        particlesDuration = config.getInt("particles_duration", 5);
        glowingEnabled = config.getBoolean("glowing_enabled", true);
        soundEnabled = config.getBoolean("play_sound_on_drop", false);

        //Retrieve glowing color from config
        String glowingColor = config.getString("glowing_color", "white");

        dimensionConfig = new DimensionConfig(config);

        particleEffects = new ParticleEffects(this, particlesEnabled, particlesDuration);
        glowingEffect = new GlowingEffect(this, glowingEnabled, glowingColor);

        //Retrieve the limit and the flag.
        limitHeadDropsEnabled = config.getBoolean("limit_head_drops_enabled", false);
        maxHeadsPerPlayer = config.getInt("max_heads_per_player", 5);
    }

    private void loadStatsFile() {
        statsFile = new File(getDataFolder(), "stats.json");
        if (!statsFile.exists()) {
            try {
                // Creates the plugin data folder on the first run.
                statsFile.getParentFile().mkdirs();
                statsFile.createNewFile();
                statsJson = new JsonObject();
                // Writes "{}" so the new file holds valid JSON.
                saveStatsFile();
            } catch (IOException ignored) {
            }
        } else {
            try (FileReader reader = new FileReader(statsFile)) {
                // If reading or parsing fails, including when the top-level value is not an
                // object, the exception is swallowed and statsJson keeps its current value.
                statsJson = new JsonParser().parse(reader).getAsJsonObject();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private void saveStatsFile() {
        // FileWriter truncates the file, so each save rewrites the whole stats object.
        try (FileWriter writer = new FileWriter(statsFile)) {
            new Gson().toJson(statsJson, writer);
        } catch (IOException ignored) {
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        World.Environment environment = player.getWorld().getEnvironment();

        if (!dimensionConfig.isDropAllowed(environment)) {
            return;
        }

       // No drop once the player has reached the head limit
        if (limitHeadDropsEnabled && hasReachedHeadLimit(player)) {
            return;
        }

        Location dropLocation = player.getLocation();
        ItemStack playerHead = new ItemStack(Material.PLAYER_HEAD, 1);
        SkullMeta meta = (SkullMeta) playerHead.getItemMeta();
        if (meta != null) {
            meta.setOwningPlayer(player);
            meta.setDisplayName(ChatColor.RESET + player.getName() + "'s Head");
            playerHead.setItemMeta(meta);
        }

        // The new entity replaces droppedHeadItem, so any earlier head stops being tracked for
        // stopping the particles.
        droppedHeadItem = player.getWorld().dropItemNaturally(dropLocation, playerHead);
        // The count is updated after the drop, so it includes this head, and the file is written
        // on every drop.
        updatePlayerStats(player);
        glowingEffect.startGlowing(droppedHeadItem);
        particleEffects.startEffect(droppedHeadItem);

        if (soundEnabled) {
            World world = dropLocation.getWorld();
            if (world != null) {
                // Plays at volume 10 and pitch 1.
                world.playSound(dropLocation, Sound.BLOCK_BEACON_ACTIVATE, 10.0F, 1.0F);
            }
        }
    }

    private boolean hasReachedHeadLimit(Player player) {
        UUID playerUUID = player.getUniqueId();
        if (statsJson.has(playerUUID.toString())) {
            JsonObject playerStats = statsJson.getAsJsonObject(playerUUID.toString());
            int headsDropped = playerStats.get("heads_dropped").getAsInt();
            if (headsDropped >= maxHeadsPerPlayer) {
                return true;
            }
        }
        return false;
    }

    private void updatePlayerStats(Player player) {
        String playerName = player.getName();
        UUID playerUUID = player.getUniqueId();

        if (statsJson.has(playerUUID.toString())) {
            JsonObject playerStats = statsJson.getAsJsonObject(playerUUID.toString());
            int headsDropped = playerStats.get("heads_dropped").getAsInt();
            // addProperty replaces the previous count in the same object stored in statsJson.
            playerStats.addProperty("heads_dropped", headsDropped + 1);
        } else {
            JsonObject playerStats = new JsonObject();
            // The name is stored only when the entry is first created and is not updated
            // afterwards.
            playerStats.addProperty("name", playerName);
            playerStats.addProperty("heads_dropped", 1);
            statsJson.add(playerUUID.toString(), playerStats);
        }
        saveStatsFile();
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent event) {
        // Any picked-up head leaves the team; a null droppedHeadItem never matches.
        glowingEffect.stopGlowing(event.getItem());
        if (event.getItem().equals(droppedHeadItem)) {
            particleEffects.stopEffect();
            // Cleared so that a later pickup cannot match this head again.
            droppedHeadItem = null;
        }
    }
}
