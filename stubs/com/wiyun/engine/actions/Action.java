/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

/**
 * Something a node does over time. The node starts it in runAction, moves it on every frame with
 * step, and stops it once it is done; the callback hears of each.
 */
public abstract class Action extends BaseObject {
	public interface Callback {
		void onStart(int tag);

		void onUpdate(int tag, float t);

		void onStop(int tag);
	}

	protected Node target;
	private Callback callback;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		if (callback != null) {
			callback.onStart(0);
		}
	}

	public abstract void step(float delta);

	public abstract boolean isDone();

	public void stop() {
		if (callback != null) {
			callback.onStop(0);
		}
	}

	protected void updated(float t) {
		if (callback != null) {
			callback.onUpdate(0, t);
		}
	}
}
