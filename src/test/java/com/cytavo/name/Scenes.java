package com.cytavo.name;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Looks through a scene's nodes and lets its game time pass, for the tests and Play. */
public final class Scenes {
	/** Starts Skeleton as MenuActivity does, and hands back the scene it runs. */
	public static GameScene launch(String first, String second, boolean firstMale, boolean secondMale) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), Skeleton.class)
				.putExtra(MenuActivity.FIRST_NAME, first).putExtra(MenuActivity.SECOND_NAME, second)
				.putExtra(MenuActivity.FIRST_MALE, firstMale).putExtra(MenuActivity.SECOND_MALE, secondMale));
	}

	/** Starts Skeleton with the intent that MenuActivity sent, and hands back the scene it runs. */
	static GameScene launch(Intent intent) {
		// setup takes Skeleton through onCreate, where the scene is handed to the Director.
		Robolectric.buildActivity(Skeleton.class, intent).setup();
		// The cast fails if something other than a GameScene is running.
		return (GameScene) Director.getInstance().getRunningScene();
	}

	public static void idle(int millis) {
		// Moves the main looper's clock on and runs what was posted meanwhile, the Director's
		// frames included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static <T extends Node> List<T> find(Node node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth-first: each child comes before its own children, and siblings keep the order they
		// were added in. resultButtons in GameSceneTest depends on this order.
		for (Node child : node.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			found.addAll(find(child, type));
		}
		return found;
	}

	public static List<String> imageNames(Node node) {
		List<String> names = new ArrayList<String>();
		for (Sprite sprite : find(node, Sprite.class)) {
			names.add(sprite.getTexture().getName());
		}
		return names;
	}

	/** The result dialog's text, or null while the dialog isn't shown. */
	static String resultText(GameScene scene) {
		for (Sprite sprite : find(scene, Sprite.class)) {
			if (sprite.getTexture().getName().equals("result_back")) {
				// The first label found under the result background holds the text.
				return find(sprite, Label.class).get(0).getText();
			}
		}
		return null;
	}

	/** Idles the main looper, the Director's frame loop with it, until the result shows or 300 s pass. */
	static String playToEnd(GameScene scene) {
		// Gives up after 300 idles of one second each and then returns null.
		for (int second = 0; second < 300 && resultText(scene) == null; ++second) {
			idle(1000);
		}
		return resultText(scene);
	}
}
