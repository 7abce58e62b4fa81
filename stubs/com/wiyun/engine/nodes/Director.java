/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.wiyun.engine.types.WYSize;

/**
 * Runs one scene at a time. Its frame loop is posted on the main thread's Looper about every
 * 1/60 s while a scene runs; each frame moves the Scheduler's timers and the scene's nodes on by
 * the time that passed since the last one.
 */
public class Director {
	private static final long FRAME_MILLIS = 1000 / 60;
	private static Director instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable() {
		public void run() {
			frame();
		}
	};
	private Context context;
	private Scene runningScene;
	private long lastFrame;

	public static synchronized Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/** Images are looked up through this context's resources. */
	public void attachContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new WYSize(metrics.widthPixels, metrics.heightPixels);
	}

	public void runWithScene(Scene scene) {
		replaceScene(scene);
	}

	public void replaceScene(Scene scene) {
		exitRunningScene();
		runningScene = scene;
		if (scene instanceof INodeVirtualMethods) {
			((INodeVirtualMethods) scene).jOnEnter();
			((INodeVirtualMethods) scene).jOnEnterTransitionDidFinish();
		}
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public Scene getRunningScene() {
		return runningScene;
	}

	/** Stops the frame loop and lets the running scene go. */
	public void end() {
		handler.removeCallbacks(frame);
		exitRunningScene();
		runningScene = null;
		context = null;
	}

	private void exitRunningScene() {
		if (runningScene instanceof INodeVirtualMethods) {
			((INodeVirtualMethods) runningScene).jOnExit();
		}
	}

	private void frame() {
		Scene scene = runningScene;
		handler.postDelayed(frame, FRAME_MILLIS);
		long now = SystemClock.uptimeMillis();
		float delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		Scheduler.getInstance().tick(delta);
		scene.tick(delta);
	}
}
