package com.alberio.unrealannouncer;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entry point. Lives on the logical client tree so it can safely
 * hook ClientReceiveMessageEvents (client-only).
 *
 * Read-only: we never modify chat, send messages, or inject input. We just
 * observe text and, when the kill count matches a configured milestone, play
 * a local client-side sound.
 */
public class UnrealAnnouncerClient implements ClientModInitializer {

    /**
     * Also the namespace of every sound identifier, so changing it renames all registered sounds.
     */
    public static final String MOD_ID = "unrealannouncer";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * One tracker is shared by the chat, tick and disconnect callbacks.
     */
    private final ComboTracker tracker = new ComboTracker();

    @Override
    public void onInitializeClient() {
        // Sounds and config must both be ready before the listeners below fire, since handleChat
        // reads the config and calls play().
        ModSounds.registerAll();
        // Replaces the static instance; the tracker calls get() on every message, so a reload
        // takes effect at once.
        AnnouncerConfig.load();

        // Chat observation.
        ClientReceiveMessageEvents.GAME.register((message, overlay) ->
                tracker.handleChat(message.getString()));

        // Periodic tick so we can reset the combo after a quiet gap.
        ClientTickEvents.END_CLIENT_TICK.register(client -> tracker.tick());

        // Clearing on disconnect stops a combo from the previous server being compared with the
        // next one.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> tracker.reset());

        registerCommands();
        LOGGER.info("Unreal Announcer initialized.");
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("unrealannouncer")
                        .then(ClientCommands.literal("reload")
                                .executes(ctx -> {
                                    // Re-reads the file and discards any unsaved in-memory
                                    // changes; if the file is missing, defaults are written.
                                    AnnouncerConfig.load();
                                    ctx.getSource()
                                            .sendFeedback(Component.literal("[UnrealAnnouncer] Config reloaded."));
                                    // Returning 1 tells Brigadier the command succeeded.
                                    return 1;
                                }))
                        .then(ClientCommands.literal("test")
                                .then(ClientCommands.argument("line", StringArgumentType.word())
                                        .executes(ctx -> {
                                            // word() accepts a single unquoted token. An unknown
                                            // name only logs a warning, but the feedback below is
                                            // still sent.
                                            String line = StringArgumentType.getString(ctx, "line");
                                            ModSounds.play(line);
                                            ctx.getSource()
                                                    .sendFeedback(Component.literal("[UnrealAnnouncer] Playing: " + line));
                                            return 1;
                                        })))));
    }
}
