package com.alberio.unrealannouncer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * User-facing config: a map of kill-count -> announcer sound name, plus
 * toggle and volume. Persisted as JSON in the Fabric config dir.
 *
 * Defaults:
 *   5  -> Multi Kill
 *   10 -> Mega Kill
 *   15 -> Ultra Kill
 *   20 -> Monster Kill
 *   25 -> Killing Spree
 *   30 -> Rampage
 *   45 -> Dominating
 *   60 -> Unstoppable
 *   85 -> Godlike
 */
public class AnnouncerConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Starts as defaults so get() never returns null, even before load() has run.
     */
    private static AnnouncerConfig instance = defaults();

    public boolean enabled = true;
    public double volume = 1.0;
    /** Seconds of no kills before the announcer resets the running combo. */
    public double comboResetSeconds = 6.0;

    /** kill-count (as string for JSON keys) -> sound name */
    public Map<String, String> mappings = defaultMappings();

    public static AnnouncerConfig get() {
        return instance;
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("unrealannouncer.json");
    }

    public static void load() {
        Path p = path();
        try {
            if (Files.exists(p)) {
                // Gson fills only the keys present in the file, so a missing key keeps its
                // field-initializer value.
                AnnouncerConfig cfg = GSON.fromJson(Files.readString(p), AnnouncerConfig.class);
                // Gson returns null for an empty file; the current instance is then kept
                // unchanged.
                if (cfg != null) {
                    instance = cfg;
                    // A non-empty mappings object replaces the defaults entirely rather than
                    // merging with them.
                    if (instance.mappings == null || instance.mappings.isEmpty()) {
                        instance.mappings = defaultMappings();
                    }
                }
            } else {
                // On first run, write the defaults so there is a file to edit.
                instance = defaults();
                save();
            }
        } catch (Exception e) {
            UnrealAnnouncerClient.LOGGER.error("Failed to load config; using defaults.", e);
            instance = defaults();
        }
    }

    public static void save() {
        try {
            Files.writeString(path(), GSON.toJson(instance));
        } catch (IOException e) {
            UnrealAnnouncerClient.LOGGER.error("Failed to save config.", e);
        }
    }

    private static AnnouncerConfig defaults() {
        return new AnnouncerConfig();
    }

    private static Map<String, String> defaultMappings() {
        // LinkedHashMap keeps insertion order, so the saved JSON lists milestones in ascending
        // order.
        Map<String, String> m = new LinkedHashMap<>();
        m.put("5", "multikill");
        m.put("10", "megakill");
        m.put("15", "ultrakill");
        m.put("20", "monsterkill");
        m.put("25", "killingspree");
        m.put("30", "rampage");
        m.put("45", "dominating");
        m.put("60", "unstoppable");
        m.put("85", "godlike");
        return m;
    }
}
