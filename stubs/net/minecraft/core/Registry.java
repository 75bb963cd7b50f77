// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public class Registry<T> {

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        // Registers nothing and returns the value.
        return value;
    }
}
