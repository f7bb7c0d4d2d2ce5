// Stand-in of the Bukkit API: none is served here.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on a clock of ticks that only tick(int) advances: no threads, no real time. */
public class BukkitScheduler {
	private static class Task {
		final Runnable run;
		final long period;
		long next;

		Task(Runnable run, long next, long period) {
			this.run = run;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private long now;
	private int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, now + delay, period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** Advances the clock by the ticks, running each task as it falls due. */
	public void tick(int ticks) {
		for (int t = 0; t < ticks; t++) {
			now++;
			for (int id : new ArrayList<>(tasks.keySet())) {
				Task task = tasks.get(id);
				if (task != null && task.next <= now) {
					task.next += task.period;
					task.run.run();
				}
			}
		}
	}
}
