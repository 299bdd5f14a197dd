// Stand-in for the host's net.minecraft.world.entity.ai.goal.GoalSelector: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    /** Kept sorted by priority; goals of equal priority keep the order they were added in. */
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> holders = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    public void m_25352_(int priority, Goal goal) {
        int at = entries.size();
        while (at > 0 && entries.get(at - 1).priority > priority) {
            at--;
        }
        entries.add(at, new Entry(priority, goal));
    }

    /** One AI step: stop goals that cannot go on, start usable ones by priority, tick the running ones. */
    public void tick() {
        for (Entry entry : entries) {
            if (entry.running && !entry.goal.m_8045_()) {
                stop(entry);
            }
        }
        for (Entry entry : entries) {
            if (entry.running || !flagsFree(entry) || !entry.goal.m_8036_()) {
                continue;
            }
            for (Goal.Flag flag : entry.goal.flags) {
                Entry holder = holders.get(flag);
                if (holder != null && holder.running) {
                    stop(holder);
                }
                holders.put(flag, entry);
            }
            entry.running = true;
            entry.goal.m_8056_();
        }
        for (Entry entry : new ArrayList<>(entries)) {
            if (entry.running) {
                entry.goal.m_8037_();
            }
        }
    }

    /** A flag is free when no goal holds it or only a goal of lower priority (higher number). */
    private boolean flagsFree(Entry entry) {
        for (Goal.Flag flag : entry.goal.flags) {
            Entry holder = holders.get(flag);
            if (holder != null && holder.running && holder.priority <= entry.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry entry) {
        entry.running = false;
        holders.values().removeIf(holder -> holder == entry);
        entry.goal.m_8041_();
    }
}
