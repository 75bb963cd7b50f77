/*
 * Registers one sound event per announcer line under the mod's namespace and keeps each in a
 * name-keyed map, then plays them on request as UI sounds at the configured volume. registerAll
 * must run before play, or the map is empty and every play only logs a warning.
 */
package com.alberio.unrealannouncer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

/**
 * Registers one SoundEvent per announcer line. Keeping events separate
 * (rather than one event per kill-count) lets users remap milestones in
 * config without re-registering.
 */
public final class ModSounds {

    /**
     * Each entry is both the registry path and the name that config mappings and the test command
     * must use.
     */
    public static final String[] NAMES = {
        "firstblood", "doublekill", "triplekill", "multikill", "megakill",
        "ultrakill", "monsterkill", "killingspree", "rampage", "dominating",
        "unstoppable", "godlike", "headshot"
    };

    private static final Map<String, SoundEvent> EVENTS = new HashMap<>();

    private ModSounds() {}

    public static void registerAll() {
        for (String name : NAMES) {
            Identifier id = Identifier.fromNamespaceAndPath(UnrealAnnouncerClient.MOD_ID, name);
            SoundEvent event = SoundEvent.createVariableRangeEvent(id);
            // Stores the event that registration returns.
            event = Registry.register(BuiltInRegistries.SOUND_EVENT, id, event);
            EVENTS.put(name, event);
        }
    }

    /** Play a registered announcer line, also applying the configured volume. */
    public static void play(String name) {
        // Exact, case-sensitive lookup, so a config value like "MultiKill" finds nothing.
        SoundEvent event = EVENTS.get(name);
        if (event == null) {
            UnrealAnnouncerClient.LOGGER.warn("No registered sound named '{}'", name);
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        if (mc == null) return;
        float volume = (float) AnnouncerConfig.get().volume;
        // forUI takes pitch then volume, so pitch stays 1.0.
        mc.getSoundManager().play(SimpleSoundInstance.forUI(event, 1.0f, volume));
    }
}
