/*
 * Drives the on-screen animations of one battler type whose images all come from the sprite720
 * set. The constructor creates the five state sprites and starts an endless idle loop on the
 * normal one. Each attack, defense and over method first calls the matching show method, then runs
 * a one-shot frame animation on that sprite. Attack and defense variants are picked at random on
 * each call. Each attack and defense animation calls showNormalSprite from its frame callback when
 * its last listed frame is reached, and getColorValue derives the inherited red, green and blue
 * values from a number.
 */
package com.cytavo.name.battler;

import com.cytavo.name.GameScene;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;

public class Battler6 extends Battler {
	/**
	 * Every sprite field is assigned before setInitSprite is called at the end, so that call runs
	 * with all five already set.
	 */
	public Battler6(GameScene gameScene, String name, boolean left) {
		super(gameScene, name, left);

		normalSprite = Sprite.make("sprite720_1");

		// Idle loop of ten listed frames; names listed twice in a row, such as sprite720_3 and
		// sprite720_5, hold that pose for two frames.
		Animation anim = (Animation) new Animation(0, .2f, "sprite720_1", "sprite720_3",
				"sprite720_3", "sprite720_5", "sprite720_5", "sprite720_3",
				"sprite720_3", "sprite720_5", "sprite720_5", "sprite720_1")
				.autoRelease();

		Animate action = (Animate) Animate.make(anim).autoRelease();

		// RepeatForever keeps the idle loop running on normalSprite, and nothing in this class
		// stops it.
		RepeatForever repeatForever = (RepeatForever) RepeatForever.make(action).autoRelease();
		normalSprite.runAction(repeatForever);

		attackSprite = Sprite.make("sprite720_1");

		defenseSprite = Sprite.make("sprite720_1");
		// sprite720_105 is also the last frame of commonDefense.
		escapeSprite = Sprite.make("sprite720_105");

		// sprite720_128 is the final frame of the over() animation, so the sprite starts on the
		// pose that animation ends on.
		overSprite = Sprite.make("sprite720_128");

		setInitSprite();
	}

	@Override
	protected void getColorValue(long num) {
		red = (int) (0xc4 + num % 60);
		green = (int) (0xd5 + num % 43);
		blue = (int) (0xe5 + num % 27);
	}

	@Override
	public void commonAttack() {
		showAttackSprite();

		// A single draw picks one of four equally likely variants: below .25, .25 to .5, .5 to
		// .75, and the rest.
		double r = Math.random();
		if (r < .25) {
			Animation anim = (Animation) new Animation(0, .11f, "sprite720_11",
					"sprite720_12", "sprite720_13", "sprite720_14",
					"sprite720_13", "sprite720_11", "sprite720_11",
					"sprite720_11").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					// 7 is one less than the eight frames listed, the last index counting from
					// zero, so showNormalSprite runs as the animation finishes. Every frame check
					// in this class follows the same rule of frame count minus one.
					if (frame == 7) {
						showNormalSprite();
					}
				}

				// Left empty, because the hand-back to the normal sprite happens in the frame
				// callback.
				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			// A count of 1 plays the animation once. Every one-shot animation in the class is
			// wrapped this way.
			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else if (r < .5) {
			Animation anim = (Animation) new Animation(0, .11f, "sprite720_11",
					"sprite720_19", "sprite720_20", "sprite720_21",
					"sprite720_22", "sprite720_23", "sprite720_23",
					"sprite720_11").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 7) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else if (r < .75) {
			Animation anim = (Animation) new Animation(0, .08f, "sprite720_11",
					"sprite720_28", "sprite720_29", "sprite720_30",
					"sprite720_31", "sprite720_32", "sprite720_29",
					"sprite720_30", "sprite720_31", "sprite720_36",
					"sprite720_11").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 10) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else {
			// This variant starts from sprite720_62 instead of sprite720_11. After its own frames
			// 68 to 70, it replays the 19 to 23 run of the second variant, 13 frames in all.
			Animation anim = (Animation) new Animation(0, .065f, "sprite720_62",
					"sprite720_62", "sprite720_19", "sprite720_20",
					"sprite720_68", "sprite720_69", "sprite720_70",
					"sprite720_19", "sprite720_20", "sprite720_21",
					"sprite720_22", "sprite720_23", "sprite720_23")
					.autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 12) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		}
	}

	@Override
	public void criticalAttack() {
		showAttackSprite();

		// Three variants with uneven odds: below .3 and .3 to .6 take 30 percent each, and the
		// rest takes 40 percent.
		double r = Math.random();
		if (r < .3) {
			Animation anim = (Animation) new Animation(0, 0.065f, "sprite720_11",
					"sprite720_39", "sprite720_40", "sprite720_41",
					"sprite720_42", "sprite720_43", "sprite720_44",
					"sprite720_45", "sprite720_46", "sprite720_43",
					"sprite720_44", "sprite720_45", "sprite720_61",
					"sprite720_62").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 13) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else if (r < .6) {
			Animation anim = (Animation) new Animation(0, .065f, "sprite720_11",
					"sprite720_50", "sprite720_51", "sprite720_52",
					"sprite720_53", "sprite720_54", "sprite720_55",
					"sprite720_56", "sprite720_57", "sprite720_58",
					"sprite720_59", "sprite720_60", "sprite720_61",
					"sprite720_62").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 13) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else {
			// Twenty frames: sprite720_11, the sixteen images 79 to 94, then sprite720_62 three
			// times, hence the check for 19.
			Animation anim = (Animation) new Animation(0, .045f, "sprite720_11",
					"sprite720_79", "sprite720_80", "sprite720_81",
					"sprite720_82", "sprite720_83", "sprite720_84",
					"sprite720_85", "sprite720_86", "sprite720_87",
					"sprite720_88", "sprite720_89", "sprite720_90",
					"sprite720_91", "sprite720_92", "sprite720_93",
					"sprite720_94", "sprite720_62", "sprite720_62",
					"sprite720_62").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 19) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		}
	}

	@Override
	public void commonDefense() {
		showDefenseSprite();

		Animation anim = (Animation) new Animation(0, .11f, "sprite720_98", "sprite720_99",
				"sprite720_100", "sprite720_101", "sprite720_102",
				"sprite720_103", "sprite720_104", "sprite720_105")
				.autoRelease();

		anim.setCallback(new IAnimationCallback() {
			public void onAnimationFrameChanged(int animationId, int frame) {
				if (frame == 7) {
					showNormalSprite();
				}
			}

			public void onAnimationEnded(int animationId) {

			}
		});

		Animate action = (Animate) Animate.make(anim).autoRelease();

		Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
		defenseSprite.runAction(repeat);
	}

	@Override
	public void criticalDefense() {
		showDefenseSprite();

		// An even split between two nine-frame variants. Both check index 8.
		if (Math.random() < .5) {
			Animation anim = (Animation) new Animation(0, .1f, "sprite720_106",
					"sprite720_107", "sprite720_108", "sprite720_109",
					"sprite720_110", "sprite720_107", "sprite720_108",
					"sprite720_107", "sprite720_110").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 8) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			defenseSprite.runAction(repeat);
		} else {
			Animation anim = (Animation) new Animation(0, .1f, "sprite720_115",
					"sprite720_116", "sprite720_117", "sprite720_118",
					"sprite720_118", "sprite720_116", "sprite720_117",
					"sprite720_116", "sprite720_118").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 8) {
						showNormalSprite();
					}
				}

				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			defenseSprite.runAction(repeat);
		}
	}

	/**
	 * This animation has no frame callback, so it stays on overSprite and ends on sprite720_128.
	 */
	@Override
	public void over() {
		showOverSprite();

		Animation anim = (Animation) new Animation(0, .3f, "sprite720_124",
				"sprite720_125", "sprite720_126", "sprite720_127",
				"sprite720_128").autoRelease();
		Animate action = (Animate) Animate.make(anim).autoRelease();

		Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
		overSprite.runAction(repeat);

		// backover is called right after runAction starts the animation, not from an end callback,
		// so it does not wait for the five frames to play out.
		backover();
	}

}
