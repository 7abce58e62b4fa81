/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.opengl.Texture2D;

/** Frames shown one after another, each for the frame duration, by an Animate. */
public class Animation extends BaseObject {
	public interface IAnimationCallback {
		void onAnimationFrameChanged(int animationId, int frameIndex);

		void onAnimationEnded(int animationId);
	}

	private final int id;
	private final float frameDuration;
	private final Texture2D[] frames;
	private IAnimationCallback callback;

	public Animation(int id, float frameDuration, String... frameNames) {
		this.id = id;
		this.frameDuration = frameDuration;
		frames = new Texture2D[frameNames.length];
		for (int i = 0; i < frames.length; ++i) {
			frames[i] = Texture2D.makePNG(frameNames[i]);
		}
	}

	public void setCallback(IAnimationCallback callback) {
		this.callback = callback;
	}

	public float getDuration() {
		return frames.length * frameDuration;
	}

	/** The index of the frame shown once the given time has passed. */
	public int frameAt(float time) {
		return Math.min(frames.length - 1, (int) (time / frameDuration));
	}

	public void showFrame(Sprite sprite, int index) {
		sprite.setTexture(frames[index]);
		if (callback != null) {
			callback.onAnimationFrameChanged(id, index);
		}
	}

	public void ended() {
		if (callback != null) {
			callback.onAnimationEnded(id);
		}
	}
}
