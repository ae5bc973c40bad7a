// Stand-in for Brigadier's CommandDispatcher: walks literal and argument nodes, runs the command at the end.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String part : input.split(" ")) {
            node = node.child(part, arguments);
            if (node == null) throw new CommandSyntaxException("Unknown or incomplete command at '" + part + "': " + input);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        // The source is dropped: Brigadier's context also carries the source, this one only the
        // arguments.
        return node.getCommand().run(new CommandContext<>(arguments));
    }
}
