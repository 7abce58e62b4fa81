/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

/** Runs an action over and over, as long as its node's scene runs. */
public class RepeatForever extends Repeat {
	private RepeatForever(IntervalAction action) {
		super(action, 0);
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	public boolean isDone() {
		return false;
	}
}
