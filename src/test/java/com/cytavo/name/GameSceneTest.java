/*
 * Robolectric tests that launch the battle through Skeleton and then read the running GameScene's
 * node tree: label texts, sprite image names and the result dialog. They let game time pass by
 * idling the main looper, which drives the Director's frame loop. Each test launches its own
 * scene, so the Director singleton's running scene is the one that test just made.
 */
package com.cytavo.name;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.cytavo.name.battler.Battler;
import com.cytavo.name.battler.Battler1;
import com.cytavo.name.battler.Battler2;
import com.cytavo.name.battler.Battler5;
import com.cytavo.name.battler.Battler6;
import com.cytavo.name.battler.Battler7;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/**
	 * Gathers the text of every Label at any depth, in the order Scenes.find walks the tree.
	 */
	private static List<String> texts(GameScene scene) {
		List<String> texts = new ArrayList<String>();
		for (Label label : Scenes.find(scene, Label.class)) {
			texts.add(label.getText());
		}
		return texts;
	}

	/**
	 * MenuItemSprite.make adds only the normal sprite as a child, so the first image name is the
	 * button's normal image. Matching by prefix lets "replay" find both "replay_0" and
	 * "replay_0_cn".
	 */
	private static MenuItemSprite button(GameScene scene, String image) {
		for (MenuItemSprite item : Scenes.find(scene, MenuItemSprite.class)) {
			if (Scenes.imageNames(item).get(0).startsWith(image)) {
				return item;
			}
		}
		// Failing to find the button fails the calling test.
		throw new AssertionError("no " + image + " button");
	}

	@Test
	public void sceneShowsBarsNamesLabelsAndFallingSnow() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		List<String> images = Scenes.imageNames(scene);
		assertTrue(images.containsAll(Arrays.asList("background", "blood_back", "blood_fore", "fire", "label")));
		// Scenes.imageNames gives one name per sprite, so this counts exactly forty snow sprites.
		assertEquals(40, Collections.frequency(images, "snowcube"));
		List<String> texts = texts(scene);
		assertTrue(texts.containsAll(Arrays.asList("Alice", "Bob", scene.resources.getString(R.string.plaque_title))));
		assertTrue(texts.containsAll(Arrays.asList(scene.left.getAttributeArray())));
		assertTrue(texts.containsAll(Arrays.asList(scene.right.getAttributeArray())));
		Sprite snow = scene.snowCubes.get(0);
		float y = snow.getPositionY();
		// Idling 500 ms runs about thirty frames, enough for the snow's action to lower it.
		Scenes.idle(500);
		assertTrue(snow.getPositionY() < y);
	}

	@Test
	public void battleRunsUntilOneFalls() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		String result = Scenes.playToEnd(scene);
		// The loser is whichever side's hp reached zero, and the winner is the other side.
		Battler loser = scene.left.hp == 0 ? scene.left : scene.right;
		Battler winner = loser == scene.left ? scene.right : scene.left;
		assertEquals(0, loser.hp);
		assertTrue(winner.hp > 0);
		assertNull(scene.timer);
		Resources res = scene.resources;
		// The expected result is the winner in the bracket strings, then battle_beat, then the
		// loser in brackets, then battle_tail, all read from the same resources the scene uses.
		assertEquals(res.getString(R.string.left_kuohao) + winner.name + res.getString(R.string.right_kuohao)
				+ res.getString(R.string.battle_beat) + res.getString(R.string.left_kuohao) + loser.name
				+ res.getString(R.string.right_kuohao) + res.getString(R.string.battle_tail), result);
	}

	@Test
	public void battlerTypeFollowsSexAndName() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, false);
		List<Class<?>> male = Arrays.<Class<?>>asList(Battler5.class, Battler1.class, Battler7.class);
		List<Class<?>> female = Arrays.<Class<?>>asList(Battler2.class, Battler6.class);
		// The class is picked by att / 10 modulo the list size. For example, att 734 gives 73 % 3
		// = 1, which is Battler1 for a male.
		assertEquals(male.get(scene.left.att / 10 % 3), scene.left.getClass());
		assertEquals(female.get(scene.right.att / 10 % 2), scene.right.getClass());
		// A second scene built directly from the same names and sexes must give the same classes
		// and attribute lines, because both come only from the names.
		GameScene again = new GameScene("Alice", "Bob", true, false);
		for (Battler[] pair : new Battler[][] { { scene.left, again.left }, { scene.right, again.right } }) {
			assertEquals(pair[0].getClass(), pair[1].getClass());
			assertEquals(Arrays.asList(pair[0].getAttributeArray()), Arrays.asList(pair[1].getAttributeArray()));
		}
	}

	@Test
	public void criticalHitsHitHarderAndTurnsSwitch() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		Battler attacker = scene.left, defender = scene.right;
		// The test relies on this huge acc and an eva of 1 for the round to land, and on the huge
		// maxhp for the defender to survive every round.
		attacker.acc = Integer.MAX_VALUE;
		defender.eva = 1;
		defender.maxhp = 1000000;
		// For example, att 800 against def 327 gives 48000 / 827 = 58. A critical then lies in
		// 87..116, and a plain hit in 58..75.
		int base = attacker.att * 60 / (defender.def + 500);
		for (boolean critical : new boolean[] { true, false }) {
			// A cri of 1000 forces a critical and a cri of -1 rules one out.
			attacker.cri = critical ? 1000 : -1;
			defender.hp = defender.maxhp;
			scene.attacker = attacker;
			scene.defenser = defender;
			scene.battleRound(1);
			int dealt = defender.maxhp - defender.hp;
			assertTrue(dealt + " of " + base, critical ? dealt >= (int) (base * 1.5) && dealt <= base * 2
					: dealt >= base && dealt <= (int) (base * 1.3));
			// After one round the defender becomes the attacker. Both loops set scene.attacker
			// again first, so each checks a fresh switch.
			assertSame(defender, scene.attacker);
		}
	}

	@Test
	public void leavingSceneStopsItsRounds() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		// 1100 ms lets the first round begin, so scene.attacker is set.
		Scenes.idle(1100);
		assertNotNull(scene.attacker);
		// Replacing the scene makes the Director call the GameScene's jOnExit, which has to clear
		// the timer.
		Director.getInstance().replaceScene(new Scene());
		assertNull(scene.timer);
		int hp = scene.left.hp + scene.right.hp;
		// Three more seconds of frames must leave the total hp untouched, so no round runs after
		// the scene is gone.
		Scenes.idle(3000);
		assertEquals(hp, scene.left.hp + scene.right.hp);
	}

	@Test
	public void replayRunsNewSceneWithSameFighters() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, false);
		Scenes.playToEnd(scene);
		// activate calls the scene's named method in place of a tap.
		button(scene, "replay").activate();
		GameScene next = (GameScene) Director.getInstance().getRunningScene();
		assertNotSame(scene, next);
		assertEquals(Arrays.asList("Alice", "Bob", true, false),
				Arrays.asList(next.left.name, next.right.name, next.firstIsMale, next.secondIsMale));
		assertEquals(scene.left.getClass(), next.left.getClass());
		assertEquals(scene.right.getClass(), next.right.getClass());
		// The new scene has to start its own rounds.
		Scenes.idle(1100);
		assertNotNull(next.attacker);
	}

	@Test
	public void resetFinishesSkeleton() {
		GameScene scene = Scenes.launch("Alice", "Bob", true, true);
		Scenes.playToEnd(scene);
		button(scene, "reset").activate();
		// Skeleton.instance holds the Skeleton created last, which is the one this test launched.
		assertTrue(Skeleton.instance.isFinishing());
	}

	/**
	 * Calls showResultDialog directly, without playing the battle to its end. In tree order, the
	 * sprites after "result_back" are the normal images of the dialog's buttons.
	 */
	private static List<String> resultButtons() {
		GameScene scene = (GameScene) Director.getInstance().getRunningScene();
		Scenes.idle(1100);
		scene.showResultDialog();
		List<String> images = Scenes.imageNames(scene);
		return images.subList(images.indexOf("result_back") + 1, images.size());
	}

	@Test
	public void resultButtonsArePlainElsewhere() {
		Scenes.launch("Alice", "Bob", true, true);
		assertEquals(Arrays.asList("replay_0", "reset_0"), resultButtons());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void resultButtonsAreChineseInChina() {
		Scenes.launch("Alice", "Bob", true, true);
		assertEquals(Arrays.asList("replay_0_cn", "reset_0_cn"), resultButtons());
	}

	@Test
	@Config(qualifiers = "zh-rTW")
	public void resultButtonsAreTraditionalInTaiwan() {
		Scenes.launch("Alice", "Bob", true, true);
		assertEquals(Arrays.asList("replay_0_tw", "reset_0_tw"), resultButtons());
	}
}
