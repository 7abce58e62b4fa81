/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Takes its node's alpha down to 0. */
public class FadeOut extends IntervalAction {
	private int from;

	private FadeOut(float duration) {
		super(duration);
	}

	public static FadeOut make(float duration) {
		return new FadeOut(duration);
	}

	public void start(Node target) {
		from = target.getAlpha();
		super.start(target);
	}

	protected void update(float t) {
		target.setAlpha((int) (from * (1 - t)));
	}
}
