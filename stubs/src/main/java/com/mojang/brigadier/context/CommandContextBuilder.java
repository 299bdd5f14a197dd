// Stand-in for the host's com.mojang.brigadier.context.CommandContextBuilder: a plain replacement, not the real code.
package com.mojang.brigadier.context;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.Command;

/** The context as parsing goes along: arguments read, command found, and the input range consumed. */
public class CommandContextBuilder<S> {
    private final S source;
    private final Map<String, Object> arguments = new LinkedHashMap<>();
    private Command<S> command;
    private final int rangeStart;
    private int rangeEnd;

    public CommandContextBuilder(S source, int start) {
        this.source = source;
        this.rangeStart = start;
        this.rangeEnd = start;
    }

    public S getSource() {
        return source;
    }

    public CommandContextBuilder<S> withArgument(String name, Object value) {
        arguments.put(name, value);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    /** A node matched the input from start to end. */
    public CommandContextBuilder<S> withNode(int start, int end) {
        rangeEnd = Math.max(rangeEnd, end);
        return this;
    }

    public boolean isRangeEmpty() {
        return rangeStart == rangeEnd;
    }

    public Command<S> getCommand() {
        return command;
    }

    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, rangeStart);
        copy.arguments.putAll(arguments);
        copy.command = command;
        copy.rangeEnd = rangeEnd;
        return copy;
    }

    public CommandContext<S> build(String input) {
        return new CommandContext<>(source, input, new LinkedHashMap<>(arguments), command);
    }
}
