// Stand-in for the Minecraft client as Fabric launches it: main() is the start.
package net.minecraft.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();
    private static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();

    private final SoundManager soundManager = new SoundManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public static void main(String[] args) throws Exception {
        for (URL json : Collections.list(Minecraft.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(json.openStream())) {
                for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                        .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                    Class<?> mod = Class.forName(entrypoint.getAsString());
                    ((ClientModInitializer) mod.getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        registerCommands();
        new BufferedReader(new InputStreamReader(System.in)).lines()
                .forEach(line -> handle(line, message -> System.out.println(message.getString())));
        // The handler argument is null here, unlike in Fabric API.
        ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(null, INSTANCE));
    }

    public static void registerCommands() {
        // Passes null for the build context, which Fabric API supplies.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(COMMANDS, null));
    }

    /** "/..." is a client command, other lines are game messages. */
    public static void handle(String line, FabricClientCommandSource source) {
        if (line.startsWith("/")) {
            try {
                COMMANDS.execute(line.substring(1), source);
            } catch (RuntimeException e) {
                System.out.println(e.getMessage());
            }
        } else {
            ClientReceiveMessageEvents.GAME.listeners.forEach(l -> l.onReceiveGameMessage(Component.literal(line), false));
        }
        // One end-of-tick event follows each input line, not a steady twenty per second.
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(INSTANCE));
    }
}
