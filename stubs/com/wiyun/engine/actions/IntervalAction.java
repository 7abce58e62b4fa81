/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** An action with a duration; update gets the part of it that has passed, from 0 to 1. */
public abstract class IntervalAction extends Action {
	protected float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public void start(Node target) {
		super.start(target);
		elapsed = 0;
		update(0);
	}

	public void step(float delta) {
		elapsed = Math.min(duration, elapsed + delta);
		float t = duration > 0 ? elapsed / duration : 1;
		update(t);
		updated(t);
	}

	public boolean isDone() {
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
