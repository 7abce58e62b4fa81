/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Runs an action over and over, as long as its node's scene runs. */
public class RepeatForever extends Action {
	private final IntervalAction action;

	private RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	public void start(Node target) {
		super.start(target);
		action.start(target);
	}

	public void step(float delta) {
		action.step(delta);
		if (action.isDone()) {
			action.stop();
			action.start(target);
		}
	}

	public boolean isDone() {
		return false;
	}
}
