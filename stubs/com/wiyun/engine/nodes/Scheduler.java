/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/** Fires the scheduled timers as the Director's frames pass; a timer may unschedule itself. */
public class Scheduler {
	private static Scheduler instance;

	private final List<Timer> timers = new ArrayList<Timer>();

	public static synchronized Scheduler getInstance() {
		if (instance == null) {
			instance = new Scheduler();
		}
		return instance;
	}

	public void schedule(Timer timer) {
		timers.add(timer);
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void tick(float delta) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			if (timers.contains(timer)) {
				timer.tick(delta);
			}
		}
	}
}
