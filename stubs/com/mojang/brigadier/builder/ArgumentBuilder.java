// Stand-in for Brigadier's ArgumentBuilder: a builder is its own command node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    protected abstract String getName();

    /** Whether the word fits this node; an argument keeps its value under its name. */
    protected abstract boolean matches(String word, Map<String, Object> values);

    public T then(ArgumentBuilder<S, ?> argument) {
        for (ArgumentBuilder<S, ?> child : arguments) {
            // A node registered twice under one name becomes one node with the children of both.
            if (child.getName().equals(argument.getName())) {
                if (argument.command != null) child.command = argument.command;
                argument.arguments.forEach(child::then);
                return getThis();
            }
        }
        arguments.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public ArgumentBuilder<S, ?> child(String word, Map<String, Object> values) {
        for (ArgumentBuilder<S, ?> child : arguments) if (child.matches(word, values)) return child;
        return null;
    }
}
