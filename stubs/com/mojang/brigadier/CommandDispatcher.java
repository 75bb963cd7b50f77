// Stand-in for Brigadier's CommandDispatcher: walks the tree word by word, runs the last node's command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            // The first child matches, even an argument; Brigadier tries literals before
            // arguments.
            node = node.children.stream().filter(child -> child.argument || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown command: " + input));
            if (node.argument) {
                arguments.put(node.name, word);
            }
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
