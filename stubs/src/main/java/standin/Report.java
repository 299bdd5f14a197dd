// Stand-in host: the one sink for what the player would see and hear (chat, action bar, sounds,
// titles, command feedback, draw calls). The console prints it; tests read it back.
package standin;

import java.util.ArrayList;
import java.util.List;

public final class Report {
    private static final List<String> LINES = new ArrayList<>();
    private static boolean echo;

    private Report() {
    }

    /** Prints each reported line to standard output as it comes (the console turns this on). */
    public static void echo(boolean on) {
        echo = on;
    }

    public static void line(String text) {
        LINES.add(text);
        if (echo) {
            System.out.println(text);
        }
    }

    /** Everything reported since the last drain, then forgets it. */
    public static List<String> drain() {
        List<String> copy = new ArrayList<>(LINES);
        LINES.clear();
        return copy;
    }
}
