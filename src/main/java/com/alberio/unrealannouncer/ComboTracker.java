package com.alberio.unrealannouncer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tracks the reported "+N Kill Combo" value from Hypixel SkyBlock chat and
 * plays the configured announcer sound when N matches a mapped kill count.
 *
 * We don't count kills ourselves; we just read the combo number and play a
 * sound when it lands on a mapped milestone.
 */
public class ComboTracker {

    /**
     * find() matches anywhere in the line, and only the first occurrence is used.
     */
    private static final Pattern COMBO = Pattern.compile("\\+(\\d+) Kill Combo");

    private int currentCombo = 0;
    private long lastUpdateMs = 0L;

    public void handleChat(String text) {
        AnnouncerConfig cfg = AnnouncerConfig.get();
        if (!cfg.enabled) return;

        Matcher m = COMBO.matcher(text);
        if (!m.find()) return;

        int value;
        try {
            // A digit run too long for an int throws here, and the line is ignored.
            value = Integer.parseInt(m.group(1));
        } catch (NumberFormatException e) {
            return;
        }

        // Combo went backwards (reset server-side): restart our counter from 0.
        if (value <= currentCombo) {
            currentCombo = 0;
        }
        currentCombo = value;
        lastUpdateMs = System.currentTimeMillis();

        // Keys must be in plain decimal form: Integer.toString(5) is "5", so a key "05" never
        // matches.
        String key = cfg.mappings.get(Integer.toString(value));
        if (key != null && !key.isBlank()) {
            ModSounds.play(key);
        }
    }

    /** Called at the end of every client tick. Resets the combo after a gap. */
    public void tick() {
        if (currentCombo <= 0) return;
        // For example, 6.0 seconds becomes 6000 ms.
        long timeoutMs = (long) (AnnouncerConfig.get().comboResetSeconds * 1000.0);
        if (System.currentTimeMillis() - lastUpdateMs > timeoutMs) {
            currentCombo = 0;
        }
    }

    /**
     * Clears the last timestamp too, so the next combo starts fresh.
     */
    public void reset() {
        currentCombo = 0;
        lastUpdateMs = 0L;
    }
}
