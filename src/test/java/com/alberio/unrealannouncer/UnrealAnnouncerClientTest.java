/*
 * Starts the client initializer once with no config file present, keeps the file it writes, then
 * registers client commands in the stubbed client. Each test feeds lines through Minecraft.handle:
 * lines starting with a slash go to the command dispatcher and other lines arrive as game
 * messages. The type helper then reads which sound the stubbed SoundManager last played. The
 * config file and the mod's loaded config persist across tests, so tests that rely on mappings
 * write and reload the file first.
 */
package com.alberio.unrealannouncer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.sounds.SoundManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** Starts the mod once, then types into the stand-in client. */
class UnrealAnnouncerClientTest {

    private static final Path CONFIG = Path.of("config", "unrealannouncer.json");
    private static final SoundManager SOUNDS = Minecraft.getInstance().getSoundManager();
    private static String firstConfig;
    private static String feedback;

    @BeforeAll
    static void start() throws Exception {
        // With no file present, the initializer writes the defaults, which firstConfig then holds
        // for the first test.
        Files.deleteIfExists(CONFIG);
        new UnrealAnnouncerClient().onInitializeClient();
        firstConfig = Files.readString(CONFIG);
        // Runs after initialization so that command callbacks registered there reach the
        // dispatcher.
        Minecraft.registerCommands();
    }

    /** Returns the announcer line played, or null. */
    private static String type(String line) {
        // Cleared so that a line which plays nothing returns null rather than an earlier sound.
        SOUNDS.last = null;
        Minecraft.handle(line, message -> feedback = message.getString());
        // Returns only the identifier path, for example "rampage" with no namespace.
        return SOUNDS.last == null ? null : SOUNDS.last.event().location().path();
    }

    private static void reload(String json) throws Exception {
        Files.writeString(CONFIG, json);
        // Reset so that the assertion below proves this reload sent the message.
        feedback = null;
        type("/unrealannouncer reload");
        assertEquals("[UnrealAnnouncer] Config reloaded.", feedback);
    }

    @Test
    void firstStartWritesTheDefaultMilestones() {
        assertTrue(firstConfig.contains("\"5\": \"multikill\""));
        assertTrue(firstConfig.contains("\"85\": \"godlike\""));
    }

    @Test
    void mappedComboPlaysAtTheConfiguredVolumeAndAllElseStaysSilent() throws Exception {
        reload("{\"volume\": 0.5, \"mappings\": {\"7\": \"rampage\"}}");
        // Formatting codes and trailing text around "+7 Kill Combo" still match the mapped count
        // 7.
        assertEquals("rampage", type("\u00a76\u00a7l+7 Kill Combo \u00a78(+3 Magic Find)"));
        assertEquals(0.5f, SOUNDS.last.volume());
        assertNull(type("+8 Kill Combo"));
        assertNull(type("Kill Combo 7"));
        reload("{\"enabled\": false}");
        assertNull(type("+5 Kill Combo"));
    }

    @Test
    void reloadReadsTheEditedFileAndFallsBackToDefaults() throws Exception {
        reload("{\"mappings\": {\"7\": \"rampage\"}}");
        // A mappings object replaces the defaults, so 5 plays nothing.
        assertNull(type("+5 Kill Combo"));
        // An unparseable file and empty mappings both fall back to the default milestones.
        reload("not json");
        assertEquals("multikill", type("+5 Kill Combo"));
        reload("{\"mappings\": {}}");
        assertEquals("multikill", type("+5 Kill Combo"));
    }

    @Test
    void testCommandPlaysTheNamedLine() {
        assertEquals("godlike", type("/unrealannouncer test godlike"));
        assertEquals("[UnrealAnnouncer] Playing: godlike", feedback);
        // An unknown name has no sounds.json entry, so the stub leaves last null.
        assertNull(type("/unrealannouncer test nosuch"));
    }
}
