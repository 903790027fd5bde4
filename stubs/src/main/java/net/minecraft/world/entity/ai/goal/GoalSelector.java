// Stand-in for Minecraft's GoalSelector: keeps a mob's goals and runs them each server AI step.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); }

    public void m_262460_(Predicate<Goal> filter) {
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (!filter.test(w.m_26015_())) continue;
            goals.remove(w);
            if (w.running) { w.running = false; w.m_26015_().m_8041_(); }
        }
    }

    public Set<WrappedGoal> m_148105_() { return goals; }

    // Host: one server AI step. Running goals continue or stop, idle ones may start, then running ones tick.
    public void tick() {
        List<WrappedGoal> list = new ArrayList<>(goals);
        list.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal w : list) {
            if (!goals.contains(w)) continue;
            Goal g = w.m_26015_();
            if (w.running) {
                if (!g.m_8045_()) { w.running = false; g.m_8041_(); }
            } else if (g.m_8036_()) { w.running = true; g.m_8056_(); }
        }
        for (WrappedGoal w : list) if (w.running && goals.contains(w)) w.m_26015_().m_8037_();
    }
}
