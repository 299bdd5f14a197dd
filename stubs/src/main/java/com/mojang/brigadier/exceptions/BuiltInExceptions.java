// Stand-in for the host's com.mojang.brigadier.exceptions.BuiltInExceptions: a plain replacement, not the real code.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

/** The parser's error messages, worded as the game shows them. */
public final class BuiltInExceptions {
    private BuiltInExceptions() {
    }

    private static CommandSyntaxException at(StringReader reader, String message) {
        return new CommandSyntaxException(message, reader.getString(), reader.getCursor());
    }

    public static CommandSyntaxException integerTooLow(StringReader reader, int found, int min) {
        return at(reader, "Integer must not be less than " + min + ", found " + found);
    }

    public static CommandSyntaxException integerTooHigh(StringReader reader, int found, int max) {
        return at(reader, "Integer must not be more than " + max + ", found " + found);
    }

    public static CommandSyntaxException readerInvalidInt(StringReader reader, String value) {
        return at(reader, "Invalid integer '" + value + "'");
    }

    public static CommandSyntaxException readerExpectedInt(StringReader reader) {
        return at(reader, "Expected integer");
    }

    public static CommandSyntaxException literalIncorrect(StringReader reader, String expected) {
        return at(reader, "Expected literal " + expected);
    }

    public static CommandSyntaxException dispatcherUnknownCommand(StringReader reader) {
        // This is the game's wording; Brigadier's own BuiltInExceptions says "Unknown command",
        // and the game swaps in its own translated texts.
        return at(reader, "Unknown or incomplete command, see below for error");
    }

    public static CommandSyntaxException dispatcherUnknownArgument(StringReader reader) {
        return at(reader, "Incorrect argument for command");
    }

    public static CommandSyntaxException dispatcherExpectedArgumentSeparator(StringReader reader) {
        return at(reader, "Expected whitespace to end one argument, but found trailing data");
    }
}
