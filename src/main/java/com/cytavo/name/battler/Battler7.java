/*
 * Drives the animations of a battler type drawn from the sprite787 image set. The constructor only
 * creates the five state sprites; normal, attack and defense all start on sprite787_1, and no idle
 * animation is started. Each attack, defense and over method calls the show method for its state,
 * then runs a one-shot frame animation on that sprite, with variants chosen at random on each
 * call. Each attack and defense animation calls showNormalSprite from its frame callback on its
 * last listed frame, and getColorValue derives the inherited red, green and blue values from a
 * number.
 */
package com.cytavo.name.battler;

import com.cytavo.name.GameScene;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Animation.IAnimationCallback;
import com.wiyun.engine.nodes.Sprite;

public class Battler7 extends Battler {
	public Battler7(GameScene gameScene, String name, boolean left) {
		super(gameScene, name, left);

		// normalSprite gets no running action, so between animations it rests on the single
		// sprite787_1 image.
		normalSprite = Sprite.make("sprite787_1");
		attackSprite = Sprite.make("sprite787_1");
		defenseSprite = Sprite.make("sprite787_1");

		// sprite787_73 is also the fourth and eighth frame of commonDefense.
		escapeSprite = Sprite.make("sprite787_73");
		// sprite787_100 is the last frame of the over() animation, so the sprite is created
		// showing the pose that animation ends on.
		overSprite = Sprite.make("sprite787_100");
		
		setInitSprite();
	}

	@Override
	protected void getColorValue(long num) {
		// Base plus num modulo a width, reaching at most 255 for non-negative num: red is 195 plus
		// 0 to 60, green 218 plus 0 to 37, blue 205 plus 0 to 50. With num = 100: red 195 + 39 =
		// 234, green 218 + 24 = 242, blue 205 + 49 = 254. A negative num yields a negative
		// remainder and a value below the base.
		red = (int) (0xc3 + num % 61);
		green = (int) (0xda + num % 38);
		blue = (int) (0xcd + num % 51);
	}

	@Override
	public void commonAttack() {
		showAttackSprite();

		// Two equally likely variants. The first has six frames and checks index 5, the second has
		// eight and checks 7; each is the last frame counting from zero.
		if (Math.random() < .5) {
			
			Animation anim = (Animation) new Animation(0, .12f, "sprite787_3", "sprite787_4", "sprite787_5",
					"sprite787_6", "sprite787_7", "sprite787_8")
					.autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					if (frame == 5) {
						showNormalSprite();
					}
				}

				// Left empty, because the return to the normal sprite is triggered from the frame
				// callback.
				public void onAnimationEnded(int animationId) {

				}
			});

			Animate action = (Animate) Animate.make(anim).autoRelease();

			// A count of 1 plays the animation once on attackSprite. Every one-shot animation here
			// is wrapped the same way.
			Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
			attackSprite.runAction(repeat);
		} else {
			Animation anim = (Animation) new Animation(0, .11f, "sprite787_19", "sprite787_20",
					"sprite787_21", "sprite787_22", "sprite787_23",
					"sprite787_24", "sprite787_24", "sprite787_24")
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
			attackSprite.runAction(repeat);
		}
	}

	@Override
	public void criticalAttack() {
		showAttackSprite();
		
		// Three variants with odds of 30, 30 and 40 percent: below .3, .3 to .6, and the rest.
		double r = Math.random();
		if (r < .3) {
			Animation anim = (Animation) new Animation(0, 0.065f, "sprite787_9",
					"sprite787_10", "sprite787_11", "sprite787_12",
					"sprite787_13", "sprite787_14", "sprite787_15",
					"sprite787_16", "sprite787_16", "sprite787_8")
					.autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					// last frame of this ten-frame animation
					if (frame == 9) {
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
			Animation anim = (Animation) new Animation(0, .07f, "sprite787_27",
					"sprite787_28", "sprite787_29", "sprite787_30",
					"sprite787_31", "sprite787_32", "sprite787_33",
					"sprite787_34", "sprite787_35", "sprite787_36",
					"sprite787_37", "sprite787_38", "sprite787_38")
					.autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					// Thirteen frames, sprite787_27 through sprite787_38 plus a repeat of
					// sprite787_38, so the last index is 12.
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
		} else {
			Animation anim = (Animation) new Animation(0, .08f, "sprite787_40",
					"sprite787_41", "sprite787_42", "sprite787_43",
					"sprite787_44", "sprite787_45", "sprite787_46",
					"sprite787_47", "sprite787_48", "sprite787_49",
					"sprite787_49").autoRelease();

			anim.setCallback(new IAnimationCallback() {
				public void onAnimationFrameChanged(int animationId, int frame) {
					// Eleven frames with sprite787_49 held for the last two, giving index 10.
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
		}
	}

	@Override
	public void commonDefense() {
		showDefenseSprite();

		// Eight frames that return to sprite787_73, the escape image, at the end.
		Animation anim = (Animation) new Animation(0, .11f, "sprite787_70", "sprite787_71",
				"sprite787_72", "sprite787_73", "sprite787_74",
				"sprite787_75", "sprite787_76", "sprite787_73")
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

		// An even split between two nine-frame variants that bounce among three or four poses.
		// Both check index 8.
		if (Math.random() < .5) {
			Animation anim = (Animation) new Animation(0, .1f, "sprite787_78",
					"sprite787_79", "sprite787_80", "sprite787_81",
					"sprite787_79", "sprite787_80", "sprite787_79",
					"sprite787_80", "sprite787_81").autoRelease();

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
			Animation anim = (Animation) new Animation(0, .1f, "sprite787_87",
					"sprite787_88", "sprite787_89", "sprite787_90",
					"sprite787_88", "sprite787_89", "sprite787_88",
					"sprite787_89", "sprite787_90").autoRelease();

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

	@Override
	public void over() {
		showOverSprite();

		// No frame callback is attached, so the animation stays on overSprite and ends on
		// sprite787_100.
		Animation anim = (Animation) new Animation(0, .3f, "sprite787_96",
				"sprite787_97", "sprite787_98",
				"sprite787_99","sprite787_100").autoRelease();
		Animate action = (Animate) Animate.make(anim).autoRelease();

		Repeat repeat = (Repeat) Repeat.make(action, 1).autoRelease();
		overSprite.runAction(repeat);

		// backover is called as soon as runAction starts the animation, without waiting for its
		// five frames to play.
		backover();
	}

}
