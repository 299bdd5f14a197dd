package com.evtenia.smellzzy;

import java.util.List;

import standin.Console;

/**
 * Drives the mod the way the console does: one host action a line, returning what the player saw
 * and heard as one text.
 */
final class Play {
    private static int players;

    private Play() {
    }

    /** A new world with a newly logged-in player (each with a name of its own). */
    static Console join() {
        Console console = new Console();
        console.run("join Tester" + ++players);
        return console;
    }

    static String run(Console console, String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            List<String> seen = console.run(line);
            seen.forEach(text -> out.append(text).append('\n'));
        }
        return out.toString();
    }
}
