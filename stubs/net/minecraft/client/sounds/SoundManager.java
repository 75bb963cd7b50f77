// Stand-in for Minecraft's SoundManager: finds the .ogg through sounds.json, prints what it plays.
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.Identifier;

public class SoundManager {

    public SimpleSoundInstance last;

    public void play(SimpleSoundInstance sound) {
        Identifier id = sound.event().location();
        String file = null;
        try (InputStream sounds = getClass().getResourceAsStream("/assets/" + id.namespace() + "/sounds.json")) {
            JsonObject entry = sounds == null ? null
                    : JsonParser.parseReader(new InputStreamReader(sounds)).getAsJsonObject().getAsJsonObject(id.path());
            if (entry != null) {
                String[] name = entry.getAsJsonArray("sounds").get(0).getAsString().split(":");
                file = "/assets/" + name[0] + "/sounds/" + name[1] + ".ogg";
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // An event with no entry or file only prints a warning and leaves last unchanged, while
        // the real manager logs a similar warning.
        if (file == null || getClass().getResource(file) == null) {
            System.out.println("Unable to play unknown soundEvent: " + id);
            return;
        }
        System.out.println("Playing " + id + " from " + file + " at volume " + sound.volume());
        last = sound;
    }
}
