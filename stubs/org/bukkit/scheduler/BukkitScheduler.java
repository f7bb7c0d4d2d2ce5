// Stand-in of the Bukkit API: none is served here.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on a clock of ticks that only tick(int) advances: no threads, no real time. */
public class BukkitScheduler {
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	/** Per task id: the tick of its next run, and its period. */
	private final Map<Integer, long[]> times = new LinkedHashMap<>();
	private long now;
	private int lastId;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, task);
		times.put(lastId, new long[] { now + delay, period });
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
				long[] time = times.get(id);
				if (tasks.containsKey(id) && time[0] <= now) {
					time[0] += time[1];
					tasks.get(id).run();
				}
			}
		}
	}
}
