/*
 * Gives one kind of battler its look and its animations for every state: a looping idle sprite,
 * one-shot attack and defence sequences picked at random, and a defeat sequence. Each action
 * method first calls the inherited show method for its state sprite. It then runs a one-pass
 * animation on that sprite, and a frame callback switches back to the normal sprite near the end.
 * All frames come from the sprite313 image set. The constructor must assign all five state sprites
 * before setInitSprite runs, and getColorValue turns a seed into three colour channels near white.
 */
package com.cytavo.name.battler;

import com.cytavo.name.GameScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Battler2 extends Battler {

    /**
     * Builds the five state sprites. Only the normal sprite gets an action here, a loop that runs
     * for the sprite's whole life. The attack and defence sprites start on frame sprite313_1 and
     * get their animations only when an attack or defence method runs. The escape and defeat
     * sprites are set to a single still image.
     */
    public Battler2(GameScene gameScene, String name, boolean left) {
        super(gameScene, name, left);

        // 常规状态
        normalSprite = Sprite.make("sprite313_1");
        // Ten idle frames with a 0.2f timing value, wrapped in RepeatForever so the idle motion
        // never stops by itself. Repeated names hold a pose for two ticks instead of one.
        Animation normalAnimation = (Animation) new Animation(0, 0.2f,
                "sprite313_1", "sprite313_3", "sprite313_3",
                "sprite313_5", "sprite313_5", "sprite313_3",
                "sprite313_3", "sprite313_5", "sprite313_5",
                "sprite313_1").autoRelease();
        Animate normalAnimate = (Animate) Animate.make(normalAnimation).autoRelease();
        Action normalAction = (Action) RepeatForever.make(normalAnimate).autoRelease();
        normalSprite.runAction(normalAction);

        // 攻击状态
        attackSprite = Sprite.make("sprite313_1");

        // 防御状态
        defenseSprite = Sprite.make("sprite313_1");

        // 逃跑状态
        escapeSprite = Sprite.make("sprite313_101");

        // 战败状态
        overSprite = Sprite.make("sprite313_128");

        // Called last, so that the inherited setup runs only after every state sprite field has
        // been assigned.
        setInitSprite();
    }

    /**
     * Sets the inherited red, green and blue fields from the seed. For a non-negative seed, red
     * falls in 196 to 255 and green and blue in 223 to 255. Seed 100 gives red 100 % 60 + 196 =
     * 236 and green = blue = 100 % 33 + 223 = 224. Java's % keeps the sign of a negative seed, so
     * a seed of -1 gives red 195, below those ranges.
     */
    @Override
    protected void getColorValue(long seed) {

        red = (int)(seed % 60l + 196l);
        green = (int)(seed % 33l + 223l);
        blue = (int)(seed % 33l + 223l);

    }

    /**
     * Shows the attack sprite, then picks one of two ten-odd-frame swings with equal odds. The
     * sprite returns to normal from the frame callback rather than from onAnimationEnded, which is
     * left empty in every method here.
     */
    @Override
    public void commonAttack() {
        showAttackSprite();
        if (Math.random() < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.09f,
                    "sprite313_12", "sprite313_13", "sprite313_13",
                    "sprite313_17", "sprite313_18", "sprite313_19",
                    "sprite313_20", "sprite313_21", "sprite313_22",
                    "sprite313_22").autoRelease();
            // Each callback's trigger index is the branch's frame count minus one: ten frames here
            // and a check for 9. If frames are added or removed, this number has to move with
            // them, or the battler never goes back to normal.
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (9 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            // Repeat with a count of 1 plays the sequence once, so the attack sprite keeps
            // whatever frame it reached until the callback swaps sprites.
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            attackSprite.runAction(action);
        } else {
            // Twelve frames at 0.075f, so the trigger index is 11.
            Animation animation = (Animation) new Animation(0, 0.075f,
                    "sprite313_11", "sprite313_11", "sprite313_11",
                    "sprite313_27", "sprite313_28", "sprite313_29",
                    "sprite313_30", "sprite313_30_2", "sprite313_31",
                    "sprite313_31_1", "sprite313_32", "sprite313_33").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (11 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            attackSprite.runAction(action);
        }
    }

    /**
     * Same structure as commonAttack: the attack sprite is shown, and one of two sequences is
     * chosen with 50% odds.
     */
    @Override
    public void criticalAttack() {
        showAttackSprite();
        if (Math.random() < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.11f,
                    "sprite313_35", "sprite313_36", "sprite313_37",
                    "sprite313_38", "sprite313_43", "sprite313_44",
                    "sprite313_38").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (6 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            attackSprite.runAction(action);
        } else {
            // Sixteen frames at the faster 0.06f timing, so the trigger index is 15. The last
            // three frames repeat sprite313_22 to hold the final pose before the switch.
            Animation animation = (Animation) new Animation(0, 0.06f,
                    "sprite313_11", "sprite313_11", "sprite313_69",
                    "sprite313_70", "sprite313_71", "sprite313_75",
                    "sprite313_76", "sprite313_77", "sprite313_78",
                    "sprite313_75", "sprite313_76", "sprite313_20",
                    "sprite313_21", "sprite313_22", "sprite313_22",
                    "sprite313_22").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (15 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            attackSprite.runAction(action);
        }
    }

    /**
     * A single eight-frame sequence on the defence sprite, with no random choice. Frame index 7
     * hands back to the normal sprite.
     */
    @Override
    public void commonDefense() {
        showDefenseSprite();
        Animation animation = (Animation) new Animation(0, 0.11f,
                "sprite313_98", "sprite313_99", "sprite313_100",
                "sprite313_101", "sprite313_102", "sprite313_103",
                "sprite313_104", "sprite313_101").autoRelease();
        animation.setCallback(new Animation.IAnimationCallback() {
            @Override
            public void onAnimationFrameChanged(int animationId, int frame) {
                if (7 == frame) {
                    showNormalSprite();
                }
            }

            @Override
            public void onAnimationEnded(int animationId) {

            }
        });
        Animate animate = (Animate) Animate.make(animation).autoRelease();
        Action action = (Action) Repeat.make(animate, 1).autoRelease();
        defenseSprite.runAction(action);
    }

    /**
     * Two eight-frame variants with equal odds. Each cycles its middle frames and returns to
     * normal at index 7.
     */
    @Override
    public void criticalDefense() {
        showDefenseSprite();
        if (Math.random() < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.11f,
                    "sprite313_106", "sprite313_107", "sprite313_108",
                    "sprite313_109", "sprite313_107","sprite313_108",
                    "sprite313_107", "sprite313_109").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (7 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            defenseSprite.runAction(action);
        } else {
            Animation animation = (Animation) new Animation(0, 0.11f,
                    "sprite313_115", "sprite313_116", "sprite313_117",
                    "sprite313_118", "sprite313_116","sprite313_117",
                    "sprite313_116", "sprite313_118").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (7 == frame) {
                        showNormalSprite();
                    }
                }

                @Override
                public void onAnimationEnded(int animationId) {

                }
            });
            Animate animate = (Animate) Animate.make(animation).autoRelease();
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            defenseSprite.runAction(action);
        }
    }

    /**
     * Shows the defeat sprite and plays six frames once. The last frame, sprite313_128, is the
     * same image the defeat sprite was created with, so the sprite rests on that pose. There is no
     * frame callback, so the battler stays on this sprite. backover() is called straight after
     * runAction, not from an end-of-animation callback.
     */
    @Override
    public void over() {
        showOverSprite();

        Animation animation = (Animation) new Animation(0, 0.3f,
                "sprite313_118", "sprite313_124", "sprite313_125",
                "sprite313_126", "sprite313_127", "sprite313_128")
                .autoRelease();
        Animate animate = (Animate) Animate.make(animation).autoRelease();
        Action action = (Action) Repeat.make(animate, 1).autoRelease();
        overSprite.runAction(action);

        backover();
    }
}
