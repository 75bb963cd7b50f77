// Stand-in for Fabric API's ClientReceiveMessageEvents.
package net.fabricmc.fabric.api.client.message.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;

public interface ClientReceiveMessageEvents {

    Event<Game> GAME = new Event<>();

    interface Game {
        void onReceiveGameMessage(Component message, boolean overlay);
    }
}
