/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs an action the given number of times, starting and stopping it each time. */
public class Repeat extends Action {
	private final IntervalAction action;
	private final int times;
	private int done;

	protected Repeat(IntervalAction action, int times) {
		this.action = action;
		this.times = times;
	}

	public static Repeat make(IntervalAction action, int times) {
		return new Repeat(action, times);
	}

	public void start(Node target) {
		super.start(target);
		done = 0;
		action.start(target);
	}

	public void step(float delta) {
		action.step(delta);
		if (action.isDone()) {
			action.stop();
			++done;
			if (!isDone()) {
				action.start(target);
			}
		}
	}

	public boolean isDone() {
		return done >= times;
	}
}
