/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.actions;

import java.util.ArrayList;
import java.util.List;

/** Moves its node in straight lines through the points, each reached its duration after the last. */
public class MoveByPath extends IntervalAction {
	private final List<float[]> points = new ArrayList<float[]>();

	private MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	public void addPoint(float x, float y, float duration) {
		points.add(new float[] { x, y, duration });
		this.duration += duration;
	}

	protected void update(float t) {
		float time = t * duration;
		float[] from = points.get(0);
		for (float[] to : points) {
			if (time <= to[2]) {
				float part = to[2] > 0 ? time / to[2] : 1;
				target.setPosition(from[0] + (to[0] - from[0]) * part, from[1] + (to[1] - from[1]) * part);
				return;
			}
			time -= to[2];
			from = to;
		}
		target.setPosition(from[0], from[1]);
	}
}
