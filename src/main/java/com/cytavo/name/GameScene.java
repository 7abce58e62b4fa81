/*
 * Runs a turn-based duel between two named fighters and draws it on one scene. The constructor
 * builds the fixed layout, picks one battler per side from each name, then schedules battleRound
 * on a timer and fallSnow on every frame. Each round one side strikes and the other takes damage
 * or evades. The attribute labels and blood bars are then refreshed, and turns alternate through
 * switchBattler until the defending side's hp reaches zero, which unschedules the timer. The
 * acting and defenser fields are the shared turn state, and after the final round showResultDialog
 * reads them as winner and loser.
 */
package com.cytavo.name;

import android.content.res.Resources;

import com.cytavo.name.battler.Battler;
import com.cytavo.name.battler.Battler1;
import com.cytavo.name.battler.Battler2;
import com.cytavo.name.battler.Battler5;
import com.cytavo.name.battler.Battler6;
import com.cytavo.name.battler.Battler7;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemSprite;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class GameScene extends Scene implements INodeVirtualMethods {
	/**
	 * Candidate battlers for each side; only the entry picked by index is added to the scene as
	 * left or right.
	 */
	List<Battler> leftBattlers = new ArrayList<Battler>(),
			rightBattlers = new ArrayList<Battler>();
	Battler left, right;
	Resources resources;
	/**
	 * Turn state: null until the first battleRound, then set from hp and swapped by switchBattler
	 * after each round the defending side survives.
	 */
	Battler attacker, defenser;
	Timer timer;
	Sprite background;
	boolean firstIsMale = true, secondIsMale = true;
	Sprite leftBlood, rightBlood;
	WYSize windowSize;
	
	/**
	 * Layout coordinates assume a 480 by 320 screen: name labels sit near the top corners, with
	 * label backgrounds behind the attribute lists.
	 */
	public GameScene(String first, String second, boolean firstMale, boolean secondMale) {
		firstIsMale = firstMale;
		secondIsMale = secondMale;
		resources = Skeleton.instance.getResources();
		windowSize = Director.getInstance().getWindowSize();
		background();
		Label label;
		label = Label.make(first, 18, 1, null, 200);
		label.autoRelease();
		label.setAnchor(0, 1);
		label.setPosition(10, 302);
		label.setColor(new WYColor3B(255, 255, 0));
		label.setZOrder(10);
		addChild(label);
		label = Label.make(second, 18, 1, null);
		label.autoRelease();
		label.setAnchor(1, 1);
		label.setPosition(480 - 10, 302);
		label.setColor(new WYColor3B(255, 255, 0));
		label.setZOrder(10);
		addChild(label);
		Sprite labelBack;
		labelBack = Sprite.make("label");
		labelBack.setAnchor(0, 0);
		labelBack.setPosition(0, 98);
		labelBack.setAlpha(240);
		labelBack.setFlipX(true);
		labelBack.setZOrder(10);
		addChild(labelBack);
		labelBack = Sprite.make("label");
		labelBack.setAnchor(1, 0);
		labelBack.setPosition(480, 98);
		labelBack.setAlpha(240);
		labelBack.setZOrder(10);
		addChild(labelBack);
		// pick a battler for each side, derived from the name's attack value
		if (firstIsMale) {
			leftBattlers.add(new Battler5(this, first, true));
			leftBattlers.add(new Battler1(this, first, true));
			leftBattlers.add(new Battler7(this, first, true));
		} else {
			leftBattlers.add(new Battler2(this, first, true));
			leftBattlers.add(new Battler6(this, first, true));
		}
		// The temporary Battler1 is built only to read att from the name. For example, att 137
		// gives 137 / 10 = 13, and 13 % 3 = 1, so a male fighter gets the second entry, Battler1.
		left = leftBattlers.get(new Battler1(this, first, true).att / 10 % leftBattlers.size());
		left.setZOrder(10);
		addChild(left);
		left.autoRelease();
		if (secondIsMale) {
			rightBattlers.add(new Battler5(this, second, false));
			rightBattlers.add(new Battler1(this, second, false));
			rightBattlers.add(new Battler7(this, second, false));
		} else {
			rightBattlers.add(new Battler2(this, second, false));
			rightBattlers.add(new Battler6(this, second, false));
		}
		// Same index rule for the right side; the list size is 3 or 2 depending on secondIsMale.
		right = rightBattlers.get(new Battler1(this, second, true).att / 10 % rightBattlers.size());
		right.setZOrder(10);
		addChild(right);
		right.autoRelease();
		// Six attribute strings per side, stacked 15 apart from y 180 down to y 105: left column
		// at x 13, right column at x 397.
		for (int i = 0; i < 6; ++i) {
			firstLabel[i] = Label.make(left.getAttributeArray()[i]);
			firstLabel[i].setColor(new WYColor3B(255, 0, 255));
			firstLabel[i].setFontSize(15);
			firstLabel[i].setAnchor(0, 0);
			firstLabel[i].setPosition(13, 180 - 15 * i);
			firstLabel[i].setZOrder(10);
			addChild(firstLabel[i]);
			firstLabel[i].autoRelease();
			secondLabel[i] = Label.make(right.getAttributeArray()[i]);
			secondLabel[i].setColor(new WYColor3B(255, 0, 255));
			secondLabel[i].setFontSize(15);
			secondLabel[i].setAnchor(0, 0);
			secondLabel[i].setPosition(397, 180 - 15 * i);
			secondLabel[i].setZOrder(10);
			addChild(secondLabel[i]);
			secondLabel[i].autoRelease();
		}
		this.autoRelease(true);
		this.setNoDraw(true);
		// battleRound is driven by this timer with interval 1; it is unscheduled either when a
		// fighter falls or in jOnExit, so it never outlives the scene.
		TargetSelector targetSelector = new TargetSelector(this, "battleRound(float)", new Object[] { 0.0f });
		timer = new Timer(targetSelector, 1);
		Scheduler.getInstance().schedule(timer);
		
		// Forty start points; subtracting 300 below places the flakes between y 20 and y 385, so
		// they are already spread over the screen when falling starts.
		snow_positions = new int[][] { { 0, 333 }, { 100, 320 }, { 200, 345 }, { 300, 356 }, { 10, 373 }, {110, 360}, {210, 385}, {310, 396}, {20, 413}, {120, 420}, {220, 445}, {320, 476}, {10, 423}, {110, 440}, {210, 465}, {310, 476}, {20, 483}, {120, 490}, {220, 505}, {320, 516}, {10, 523}, {110, 530}, {210, 545}, {310, 556}, {20, 563}, {120, 570}, {220, 585}, {320, 576}, {20, 580}, {120, 590}, {220, 605}, {320, 616}, {10, 623}, {110, 630}, {210, 645}, {310, 656}, {20, 663}, {120, 670}, {220, 685}, {320, 676} };
		for (int[] pos : snow_positions) {
			Texture2D texture2d = Texture2D.makePNG("snowcube");
			Sprite sprite = Sprite.make(texture2d);
			texture2d.autoRelease();
			sprite.autoRelease();
			sprite.setAlpha(130);
			sprite.setAnchor(0, 0);
			sprite.setZOrder(550);
			sprite.setPosition(pos[0], pos[1] - 300);
			sprite.setZOrder(20);
			addChild(sprite);
			snowCubes.add(sprite);
		}
		this.schedule(new TargetSelector(this, "fallSnow(float)", new Object[] { Float.valueOf(0.0f) }));
	}
	
	/**
	 * Field initializers run before the constructor body, so snowCubes and the label arrays exist
	 * when the constructor fills them.
	 */
	List<Sprite> snowCubes = new ArrayList<Sprite>();
	int[][] snow_positions;
	/**
	 * Moves each flake down 0.8 per call; any flake whose y drops below 0 wraps back to y 365 and
	 * keeps its x.
	 */
	public void fallSnow(float dt) {
		for (Sprite snow : snowCubes) {
			snow.setPosition(snow.getPositionX(), snow.getPositionY() - 0.8f);
			if (snow.getPositionY() < 0) {
				snow.setPosition(snow.getPositionX(), 365);
			}
		}
	}
	
	/**
	 * Called from the constructor before the battlers exist; leftBlood and rightBlood are kept in
	 * fields so battleRound can clip them to show remaining hp.
	 */
	public void background() {
		Texture2D texture2d = Texture2D.makeJPG("background");
		background = Sprite.make(texture2d);
		texture2d.autoRelease();
		background.autoRelease();
		background.setPosition(background.getWidth() / 2, background.getHeight() / 2);
		background.setZOrder(0);
		this.addChild(background);
		Sprite sprite;
		sprite = (Sprite) Sprite.make("blood_back").autoRelease();
		sprite.setAnchor(0, 0);
		sprite.setPosition(0, 296);
		sprite.setZOrder(10);
		this.addChild(sprite);
		sprite = (Sprite) Sprite.make("blood_back").autoRelease();
		sprite.setAnchor(1, 0);
		sprite.setPosition(480, 296);
		sprite.setZOrder(10);
		this.addChild(sprite);
		leftBlood = (Sprite) Sprite.make("blood_fore").autoRelease();
		leftBlood.setAnchor(0, 0);
		leftBlood.setPosition(6, 302);
		leftBlood.setZOrder(10);
		this.addChild(leftBlood);
		rightBlood = (Sprite) Sprite.make("blood_fore").autoRelease();
		rightBlood.setAnchor(1, 0);
		rightBlood.setPosition(474, 302);
		rightBlood.setZOrder(10);
		this.addChild(rightBlood);		
		sprite = (Sprite) Sprite.make("fire").autoRelease();
		sprite.setAnchor(0.5f, 0);
		sprite.setPosition(240, 290);
		sprite.setZOrder(10);
		this.addChild(sprite);
		Label label;
		label = Label.make(resources.getString(R.string.plaque_title));
		label.setFontSize(17);
		label.setColor(new WYColor3B(255, 255, 0));
		label.setFontStyle(1);
		label.setPosition(240, 266);
		label.setZOrder(10);
		this.addChild(label);
		label.autoRelease();
	}
	
	/**
	 * Filled in the constructor and rewritten each round from getAttributeArray, which is indexed
	 * 0 to 5.
	 */
	Label[] firstLabel = new Label[6], secondLabel = new Label[6];
	public void battleRound(float dt) {
		// On the first round the side with less hp acts first. On equal hp, left.hp > right.hp is
		// false, so left acts and right defends.
		if (attacker == null || defenser == null) {
			attacker = left.hp > right.hp ? right : left;
			defenser = left.hp > right.hp ? left : right;
		}
		this.reorderChild(attacker, 15);
		this.reorderChild(defenser, 12);
		// A critical happens with chance cri / 120 when cri is between 0 and 120, for example 30
		// in 120, which is 25%.
		boolean critical = Math.random() * 120 < attacker.cri;
		if (critical) {
			attacker.criticalAttack();
		} else {
			attacker.commonAttack();
		}
		boolean escape = Math.random() * (attacker.acc / defenser.eva) < 0.1;
		// Integer arithmetic: att 200 against def 100 gives 12000 / 600 = 20. A critical then
		// deals 30 to 40, and a common hit deals 20 to 26.
		int damage = attacker.att * 60 / (defenser.def + 500);
		if (escape) {
			defenser.escape();
		} else if (critical) {
			// A critical hit scales damage by 1.5 to 2.0, while the common branch below scales by
			// 1.0 to 1.3.
			defenser.damage((int) (damage * (1.5 + Math.random() * 0.5)));
			if (defenser.hp > 0) {
				defenser.criticalDefense();
			}
		} else {
			defenser.damage((int) (damage * (1 + Math.random() * 0.3)));
			if (defenser.hp > 0) {
				defenser.commonDefense();
			}
		}
		// The defending side has fallen: a flashing background sprite plays once, and stopping the
		// timer ends further rounds.
		if (defenser.hp <= 0) {
			Sprite sprite = Sprite.make("background_normal");
			Animation animation = (Animation) new Animation(0, 0.08f, "background_normal", "background_black", "background_normal", "background_white",
					"background_normal", "background_black", "background_normal", "background_white").autoRelease();
			Action action = (Action) Repeat.make((Animate) Animate.make(animation).autoRelease(), 1).autoRelease();
			sprite.runAction(action);
			sprite.autoRelease();
			sprite.setPosition(240, 160);
			sprite.setZOrder(5);
			this.addChild(sprite);
			if (timer != null) {
				Scheduler.getInstance().unschedule(timer);
				timer = null;
			}
		}
		for (int i = 0; i < 6; ++i) {
			firstLabel[i].setText(left.getAttributeArray()[i]);
		}
		// Left bar clip x runs from 6 at full hp to 228 at zero. For example, hp half of maxhp
		// gives 228 - 111 = 117. The multiply happens before the integer divide.
		leftBlood.setClipRect(WYRect.make(228 - 222 * left.hp / left.maxhp, 302, 237, 12));
		for (int i = 0; i < 6; ++i) {
			secondLabel[i].setText(right.getAttributeArray()[i]);
		}
		// Right bar width runs from 234 at full hp down to 12 at zero; the bar is anchored from x
		// 240.
		rightBlood.setClipRect(WYRect.make(240, 302, 12 + 222 * right.hp / right.maxhp, 12));
		// Skipping the swap on the final round leaves the winner as the acting side and the loser
		// in defenser, which showResultDialog relies on for its message.
		if (defenser.hp > 0) {
			switchBattler();
		}
	}
	
	/**
	 * Slides a result panel onto the screen with a "winner beat loser" message and two buttons
	 * whose textures depend on the device country.
	 */
	public void showResultDialog() {
		String replay_normal = "replay_0";
		String replay_disabled = "replay_1";
		String reset_normal = "reset_0";
		String reset_disabled = "reset_1";
		String country = Skeleton.instance.getResources().getConfiguration().locale.getCountry();
		// Country CN selects the _cn textures, and TW or HK select the _tw textures; any other
		// country, including an empty one, keeps the base names.
		if (country.equalsIgnoreCase("CN")) {
			replay_normal += "_cn";
			replay_disabled += "_cn";
			reset_normal += "_cn";
			reset_disabled += "_cn";
		} else if (country.equalsIgnoreCase("TW") || country.equalsIgnoreCase("HK")) {
			replay_normal += "_tw";
			replay_disabled += "_tw";
			reset_normal += "_tw";
			reset_disabled += "_tw";
		}
		Sprite sprite = (Sprite) Sprite.make("result_back").autoRelease();
		sprite.setPosition(240, -80);
		// The panel moves from y -80, below the screen, to y 160 over 0.5 seconds and stays there
		// because the path runs once.
		MoveByPath move = MoveByPath.make();
		move.autoRelease();
		move.addPoint(240, -80, 0);
		move.addPoint(240, 160, 0.5f);
		Action action = (Action) Repeat.make(move, 1).autoRelease();
		sprite.runAction(action);
		sprite.setZOrder(600);
		this.addChild(sprite);
		Label label = Label.make(new StringBuilder(
				resources.getString(R.string.left_kuohao))
					.append(attacker.name)
					.append(resources.getString(R.string.right_kuohao))
					.append(resources.getString(R.string.battle_beat))
					.append(resources.getString(R.string.left_kuohao))
					.append(defenser.name)
					.append(resources.getString(R.string.right_kuohao))
					.append(resources.getString(R.string.battle_tail))
					.toString());
		label.setPosition(125, 90);
		label.setLineWidth(200);
		label.setColor(new WYColor3B(255, 0, 0));
		label.setFontSize(20);
		label.setFontStyle(1);
		sprite.addChild(label);
		Texture2D replayNormalTexture = Texture2D.makePNG(replay_normal);
		Texture2D replayDisabledTexture = Texture2D.makePNG(replay_disabled);
		Sprite replayNormalSprite = Sprite.make(replayNormalTexture, ResolutionIndependent.resolve(WYRect.make(0, 0, 80, 32)));
		Sprite replayDisabledSprite = Sprite.make(replayDisabledTexture, ResolutionIndependent.resolve(WYRect.make(0, 0, 80, 32)));
		// The menu invokes the method on this by name, so the strings "replay" and "reset" must
		// match the methods below.
		MenuItemSprite replayItem = MenuItemSprite.make(replayNormalSprite, replayDisabledSprite, replayDisabledSprite, this, "replay");
		Menu replayMenu = Menu.make(replayItem);
		replayMenu.setPosition(70, 30);
		sprite.addChild(replayMenu);
		Texture2D resetNormalTexture = Texture2D.makePNG(reset_normal);
		Texture2D resetDisabledTexture = Texture2D.makePNG(reset_disabled);
		Sprite resetNormalSprite = Sprite.make(resetNormalTexture, ResolutionIndependent.resolve(WYRect.make(0, 0, 80, 32)));
		Sprite resetDisabledSprite = Sprite.make(resetDisabledTexture, ResolutionIndependent.resolve(WYRect.make(0, 0, 80, 32)));
		MenuItemSprite resetItem = MenuItemSprite.make(resetNormalSprite, resetDisabledSprite, resetDisabledSprite, this, "reset");
		Menu resetMenu = Menu.make(resetItem);
		resetMenu.setPosition(180, 30);
		sprite.addChild(resetMenu);
	}
	
	public void replay() {
		// Starts a fresh scene with the same names and sexes, so each side gets the same battler
		// types again; only the random rolls differ.
		Director.getInstance().replaceScene(new GameScene(left.name, right.name, firstIsMale, secondIsMale));
	}
	
	public void reset() {
		// Ends the hosting Skeleton activity rather than returning to a new scene.
		Skeleton.instance.finish();
	}
	
	/**
	 * Alternates turns: whichever side just acted becomes the defending side for the next round.
	 */
	public void switchBattler() {
		if (attacker == left) {
			attacker = right;
			defenser = left;
		} else {
			attacker = left;
			defenser = right;
		}
	}
	
	@Override
	public void jDraw() {
	}
	
	@Override
	public void jOnEnter() {
	}
	
	@Override
	public void jOnEnterTransitionDidFinish() {
	}
	
	/**
	 * Stops battleRound when the scene leaves, for example on replay, so the old timer cannot call
	 * into a scene that is no longer shown.
	 */
	@Override
	public void jOnExit() {
		if (timer != null) {
			Scheduler.getInstance().unschedule(timer);
			timer = null;
		}
	}
}
