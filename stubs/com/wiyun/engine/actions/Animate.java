/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

/** Shows an animation's frames on its sprite, each new frame index told to the animation's callback. */
public class Animate extends IntervalAction {
	private final Animation animation;
	private int frame;

	private Animate(Animation animation) {
		super(animation.getDuration());
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	public void start(Node target) {
		frame = -1;
		super.start(target);
	}

	protected void update(float t) {
		int index = animation.frameAt(t * duration);
		while (frame < index) {
			animation.showFrame((Sprite) target, ++frame);
		}
	}

	public void stop() {
		super.stop();
		animation.ended();
	}
}
