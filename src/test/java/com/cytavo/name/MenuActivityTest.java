/*
 * Tests MenuActivity's form by filling both name fields and clicking start. They then check the
 * toast it shows and the intent it sends. Robolectric records started activities instead of
 * running them, so getNextStartedActivity returns null when nothing was started.
 */
package com.cytavo.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	private MenuActivity menu;

	@Before
	public void launch() {
		// setupActivity takes the activity through create, start and resume, so its views can be
		// clicked.
		menu = Robolectric.setupActivity(MenuActivity.class);
	}

	private void start(String first, String second) {
		((EditText) menu.findViewById(R.id.first_name)).setText(first);
		((EditText) menu.findViewById(R.id.second_name)).setText(second);
		menu.findViewById(R.id.start_battle).performClick();
	}

	@Test
	public void emptyNameShowsErrorAndStartsNothing() {
		// Only the second name is empty, so the error must come from that field alone.
		start("Alice", "");
		assertEquals(menu.getString(R.string.error_empty_name), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void equalNamesShowErrorAndStartNothing() {
		start("Alice", "Alice");
		assertEquals(menu.getString(R.string.error_same_name), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void goodNamesStartSkeletonWithNamesAndSexes() {
		// Only the second sex is switched, so the first keeps the default, which is male.
		menu.findViewById(R.id.second_female).performClick();
		start("Alice", "Bob");
		Intent intent = shadowOf(menu).getNextStartedActivity();
		assertEquals(Skeleton.class.getName(), intent.getComponent().getClassName());
		assertEquals("Alice", intent.getStringExtra(MenuActivity.FIRST_NAME));
		assertEquals("Bob", intent.getStringExtra(MenuActivity.SECOND_NAME));
		// The fallback passed here is the opposite of the expected value, so a missing extra fails
		// the check.
		assertTrue(intent.getBooleanExtra(MenuActivity.FIRST_MALE, false));
		assertFalse(intent.getBooleanExtra(MenuActivity.SECOND_MALE, true));
	}
}
