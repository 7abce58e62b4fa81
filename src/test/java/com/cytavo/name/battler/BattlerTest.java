/*
 * Tests Azdg's name-to-number step and a Battler1 for "Carol" built on a launched scene. They
 * check generateAttribute's ranges and tint, the fall on lethal damage, and a Battler6's defense
 * animation. The animation test advances the scene's frames through the main looper.
 */
package com.cytavo.name.battler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.cytavo.name.GameScene;
import com.cytavo.name.Scenes;
import com.cytavo.name.encrypt.Azdg;
import com.wiyun.engine.types.WYColor3B;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattlerTest {
	private Battler1 battler;

	@Before
	public void launch() {
		// A scene is launched first, which gives the Director a context for looking up images and
		// a running scene whose frames move the battlers.
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		battler = new Battler1(scene, "Carol", true);
	}

	@Test
	public void nameGivesFixedNonNegativeNumber() {
		Azdg azdg = new Azdg();
		assertEquals(azdg.getNumericalByName("Carol"), azdg.getNumericalByName("Carol"));
		assertNotEquals(azdg.getNumericalByName("Carol"), azdg.getNumericalByName("Carl"));
		// Even a long, non-ASCII name stays non-negative. Every step reduces the value modulo 2^31
		// - 1, and num * 31 + 255 stays far below the range of a long.
		assertTrue(azdg.getNumericalByName("\u97e9\u6885\u6885 the longest-named fighter of them all") >= 0);
	}

	@Test
	public void attributesStayInTheirRanges() {
		// Every number from 0 to 3499 has to keep each attribute in its range.
		for (long num = 0; num < 3500; ++num) {
			battler.generateAttribute(num);
			assertTrue(battler.hp == battler.maxhp && battler.hp >= 101 && battler.hp <= 1000);
			assertTrue(battler.att >= 501 && battler.att <= 1000);
			// def is derived from att. For example, att 501 gives (int) (51 * 0.85) + 33 = 43 + 33
			// = 76, and att 1000 gives 467 + 33 = 500.
			assertEquals((int) ((battler.att - 450) * 0.85) + 33, battler.def);
			assertTrue(battler.eva >= 51 && battler.eva <= 100);
			assertTrue(battler.acc >= 101 && battler.acc <= 200);
			assertTrue(battler.cri >= 31 && battler.cri <= 100);
		}
		// This one number gives 1000 for hp, att and def alike, with def above the 500 that the
		// def formula gives for att 1000.
		battler.generateAttribute(108179163L);
		assertEquals(Arrays.asList(1000, 1000, 1000), Arrays.asList(battler.hp, battler.att, battler.def));
	}

	@Test
	public void tintComesFromTheNumber() {
		// At construction the normal sprite's tint must match the red, green and blue fields.
		WYColor3B color = battler.normalSprite.getColor();
		assertEquals(Arrays.asList(battler.red, battler.green, battler.blue), Arrays.asList(color.r, color.g, color.b));
		// Number 100 must give a tint of 218, 251 and 236.
		battler.generateAttribute(100);
		assertEquals(Arrays.asList(218, 251, 236), Arrays.asList(battler.red, battler.green, battler.blue));
	}

	@Test
	public void damagePastHpLeavesZeroAndFalls() {
		// Damage beyond the remaining hp must leave hp at 0, not negative. It must also swap the
		// normal sprite for the fallen one.
		battler.damage(battler.hp + 50);
		assertEquals(0, battler.hp);
		assertTrue(battler.overSprite.isVisible());
		assertFalse(battler.normalSprite.isVisible());
	}

	@Test
	public void commonDefenseShowsEachFrameOnce() {
		// Adding the guard to the scene lets Node.tick reach it and move its animation each frame.
		Battler6 guard = new Battler6(battler.gamescene, "Dave", false);
		battler.gamescene.addChild(guard);
		guard.commonDefense();
		List<String> shown = new ArrayList<String>();
		// Samples the defense sprite's image every 16 ms for 1.5 s and records each change. Eight
		// distinct names mean eight different frames were shown.
		for (int millis = 0; millis < 1500; millis += 16) {
			String name = guard.defenseSprite.getTexture().getName();
			if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(name)) {
				shown.add(name);
			}
			Scenes.idle(16);
		}
		assertEquals(shown.toString(), 8, new HashSet<String>(shown).size());
		// Once the defense ends, the normal sprite must be visible again.
		assertTrue(guard.normalSprite.isVisible());
	}
}
