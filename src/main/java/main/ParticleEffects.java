package main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class ParticleEffects {

    private final JavaPlugin plugin;
    private final boolean particlesEnabled;
    private final int particlesDuration;
    private BukkitTask particlesTask;

    public ParticleEffects(JavaPlugin plugin, boolean particlesEnabled, int particlesDuration) {
        this.plugin = plugin;
        this.particlesEnabled = particlesEnabled;
        this.particlesDuration = particlesDuration;
    }

    public void startEffect(Item droppedHead) {
        if (!particlesEnabled) return;

        final int particles = 4; // 4 particules par intervalle
        final long interval = 5L; // particules toutes les 5 ticks
        final double upwardSpeed = 0.05; // vitesse vers le haut
        final double spreadRadius = 0.1; // rayon de dispersion horizontale

        // Seconds to ticks at 20 ticks per second: 5 seconds gives 100 ticks, about 20 runs of 4
        // particles.
        final long durationInTicks = particlesDuration * 20L;

        BukkitTask task = particlesTask = Bukkit.getScheduler().runTaskTimer(plugin, new Runnable() {
            @Override
            public void run() {
                // Get the location of the dropped head
                Location location = droppedHead.getLocation().clone().add(0, 0.5, 0);

                // Create a small random spread of particles
                for (int i = 0; i < particles; i++) {
                    // Randomizing the spawn positions
                    double offsetX = (Math.random() - 0.5) * spreadRadius;
                    double offsetZ = (Math.random() - 0.5) * spreadRadius;

                    // Spawn the particle near the head, drifting upward
                    location.getWorld().spawnParticle(Particle.FLAME, location.clone().add(offsetX, 0, offsetZ), 0, 0, upwardSpeed, 0);
                }
            }
        }, 0L, interval);

        // Schedule task to stop particles after the duration
        // Cancels the task started above, even once a later head has started its own.
        Bukkit.getScheduler().runTaskLater(plugin, task::cancel, durationInTicks);
    }

    public void stopEffect() {
        // Null until the first start; a task already ended by the timer can be cancelled again.
        if (particlesTask != null) {
            particlesTask.cancel();
        }
    }
}
