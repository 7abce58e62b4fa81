/*
 * Reads the names and sexes from system properties and fills MenuActivity's form with them. If the
 * menu refuses them with a toast, it prints the toast and stops. Otherwise it runs Skeleton with
 * the intent the menu produced, plays the battle to its end, and prints each fighter's class and
 * attribute lines, then the result.
 */
package com.cytavo.name;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cytavo.name.battler.Battler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here, as a player would:
 * mvn -q test -Dtest=Play -Dfirst=NAME -Dsecond=NAME [-DfirstMale=false] [-DsecondMale=false]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		((EditText) menu.findViewById(R.id.first_name)).setText(System.getProperty("first", ""));
		((EditText) menu.findViewById(R.id.second_name)).setText(System.getProperty("second", ""));
		// Boolean.parseBoolean gives true only for "true", in any case. Any other value, such as
		// "no", therefore picks female.
		if (!Boolean.parseBoolean(System.getProperty("firstMale", "true"))) {
			menu.findViewById(R.id.first_female).performClick();
		}
		if (!Boolean.parseBoolean(System.getProperty("secondMale", "true"))) {
			menu.findViewById(R.id.second_female).performClick();
		}
		menu.findViewById(R.id.start_battle).performClick();
		// A toast means the menu started nothing, so getNextStartedActivity would return null.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println(ShadowToast.getTextOfLatestToast());
			return;
		}
		GameScene scene = Scenes.launch(shadowOf(menu).getNextStartedActivity());
		String result = Scenes.playToEnd(scene);
		print(scene.left);
		print(scene.right);
		System.out.println(result);
	}

	/**
	 * Prints the name and the simple class name, then each attribute line indented.
	 */
	private static void print(Battler battler) {
		System.out.println(battler.name + " (" + battler.getClass().getSimpleName() + ")");
		for (String line : battler.getAttributeArray()) {
			System.out.println("  " + line);
		}
	}
}
