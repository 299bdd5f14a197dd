// Stand-in for the host's com.mojang.brigadier.CommandDispatcher: a plain replacement holding only what the mod calls, not the real code.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.BuiltInExceptions;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

/** The command tree: registers literal roots, parses a line against them and runs the command found. */
public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** One way of reading the input: how far it got, what it built and what failed. */
    private record Parse<S>(CommandContextBuilder<S> context, StringReader reader,
            Map<CommandNode<S>, CommandSyntaxException> errors) {
    }

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Parse<S> parse = parseNodes(root, reader, new CommandContextBuilder<>(source, reader.getCursor()));
        if (parse.reader().canRead()) {
            if (parse.errors().size() == 1) {
                throw parse.errors().values().iterator().next();
            } else if (parse.context().isRangeEmpty()) {
                throw BuiltInExceptions.dispatcherUnknownCommand(parse.reader());
            } else {
                throw BuiltInExceptions.dispatcherUnknownArgument(parse.reader());
            }
        }
        CommandContext<S> context = parse.context().build(input);
        if (context.getCommand() == null) {
            throw BuiltInExceptions.dispatcherUnknownCommand(parse.reader());
        }
        // Only the one command found is run and its value returned; the library's execute also
        // follows redirects and forks, and reports each result to its result consumer before
        // returning.
        return context.getCommand().run(context);
    }

    private Parse<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<Parse<S>> potentials = new ArrayList<>();

        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            // A node the source may not use is not there for it.
            if (!child.canUse(source)) {
                continue;
            }
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                child.parse(reader, context);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw BuiltInExceptions.dispatcherExpectedArgumentSeparator(reader);
                }
            } catch (CommandSyntaxException ex) {
                errors.put(child, ex);
                continue;
            }
            context.withCommand(child.getCommand());
            if (reader.canRead(2)) {
                reader.skip();
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new Parse<>(context, reader, Map.of()));
            }
        }

        if (!potentials.isEmpty()) {
            // Prefer a reading that used all the input, then one without errors.
            potentials.sort((a, b) -> {
                if (!a.reader().canRead() && b.reader().canRead()) {
                    return -1;
                }
                if (a.reader().canRead() && !b.reader().canRead()) {
                    return 1;
                }
                if (a.errors().isEmpty() && !b.errors().isEmpty()) {
                    return -1;
                }
                if (!a.errors().isEmpty() && b.errors().isEmpty()) {
                    return 1;
                }
                return 0;
            });
            return potentials.get(0);
        }
        return new Parse<>(contextSoFar, originalReader, errors);
    }
}
