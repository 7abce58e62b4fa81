/*
 * Gives a second battler type, built on the sprite583 image set, the same state-sprite pattern: a
 * looping idle sprite, random one-shot attack and defence animations, and a defeat sequence. Each
 * action method shows its state sprite through an inherited method and plays the sequence once on
 * it. A frame callback then calls showNormalSprite when the frame index reaches the sequence
 * length minus one. Common attacks choose among four sequences from a single random draw, while
 * critical moves choose between two. The constructor fills every sprite field before calling
 * setInitSprite.
 */
package com.cytavo.name.battler;

import com.cytavo.name.GameScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Battler5 extends Battler {

    /**
     * Only the normal sprite gets a running action at construction. The escape sprite starts on
     * sprite583_95 and the defeat sprite on sprite583_122, which is also the final frame of the
     * defeat animation.
     */
    public Battler5(GameScene gameScene, String name, boolean left) {
        super(gameScene, name, left);

        // 常规状态
        normalSprite = Sprite.make("sprite583_1");
        // The idle loop uses the same frame numbering pattern as the other battler type, with ten
        // frames at 0.2f repeated forever.
        Animation normalAnimation = (Animation) new Animation(0, 0.2f,
                "sprite583_1", "sprite583_3", "sprite583_3",
                "sprite583_5", "sprite583_5", "sprite583_3",
                "sprite583_3", "sprite583_5", "sprite583_5",
                "sprite583_1").autoRelease();
        Animate normalAnimate = (Animate) Animate.make(normalAnimation).autoRelease();
        Action normalAction = (Action) RepeatForever.make(normalAnimate).autoRelease();
        normalSprite.runAction(normalAction);

        // 攻击状态
        attackSprite = Sprite.make("sprite583_1");

        // 防御状态
        defenseSprite = Sprite.make("sprite583_1");

        // 逃跑状态
        escapeSprite = Sprite.make("sprite583_95");

        // 战败状态
        overSprite = Sprite.make("sprite583_122");

        // Must stay after all sprite assignments, so the inherited setup sees every state sprite
        // already set.
        setInitSprite();
    }

    /**
     * Channel ranges differ per colour. For a non-negative seed, red and green use % 59 + 197,
     * giving 197 to 255, and blue uses % 74 + 182, giving 182 to 255. Seed 100 gives red = green =
     * 41 + 197 = 238 and blue = 26 + 182 = 208. A negative seed gives a negative remainder and
     * values below these ranges.
     */
    @Override
    protected void getColorValue(long seed) {

        red = (int)(seed % 59l + 197l);
        green = (int)(seed % 59l + 197l);
        blue = (int)(seed % 74l + 182l);

    }

    /**
     * Shows the attack sprite, then plays one of four sequences. The sprite returns to normal
     * through the frame callback rather than onAnimationEnded, which is empty.
     */
    @Override
    public void commonAttack() {
        showAttackSprite();
        // One draw is shared by the whole else-if chain, so each quarter range (below 0.25, 0.5,
        // 0.75 and the rest) has equal odds. Drawing again in each condition would weight the
        // later branches differently.
        double rand = Math.random();
        if (rand < 0.25) {
            Animation animation = (Animation) new Animation(0, 0.1f,
                    "sprite583_11", "sprite583_12", "sprite583_12",
                    "sprite583_13", "sprite583_13", "sprite583_13",
                    "sprite583_11", "sprite583_11").autoRelease();
            // Eight frames, so index 7 triggers the return. Keep this index in step with the frame
            // list when editing.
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
            // Repeat with count 1 makes the sequence play a single time on the attack sprite.
            attackSprite.runAction(action);
        } else if (rand < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.1f,
                    "sprite583_11", "sprite583_18", "sprite583_19",
                    "sprite583_20", "sprite583_21", "sprite583_22",
                    "sprite583_24", "sprite583_24").autoRelease();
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
            attackSprite.runAction(action);
        } else if (rand < 0.75) {
            // Ten frames at 0.09f, returning to normal at index 9.
            Animation animation = (Animation) new Animation(0, 0.09f,
                    "sprite583_27", "sprite583_19", "sprite583_36",
                    "sprite583_29", "sprite583_30", "sprite583_31",
                    "sprite583_32", "sprite583_33", "sprite583_34",
                    "sprite583_35").autoRelease();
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
            Action action = (Action) Repeat.make(animate, 1).autoRelease();
            attackSprite.runAction(action);
        } else {
            // Fourteen frames at 0.06f, and the trigger is at index 13. The four trailing
            // sprite583_51 frames hold the last pose before the switch.
            Animation animation = (Animation) new Animation(0, 0.06f,
                    "sprite583_27", "sprite583_18", "sprite583_43",
                    "sprite583_44", "sprite583_45", "sprite583_46",
                    "sprite583_47", "sprite583_48", "sprite583_49",
                    "sprite583_50", "sprite583_51", "sprite583_51",
                    "sprite583_51", "sprite583_51").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (13 == frame) {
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
     * Two critical sequences with equal odds, both at fast timings: sixteen frames at 0.06f and
     * seventeen at 0.055f.
     */
    @Override
    public void criticalAttack() {
        showAttackSprite();
        if (Math.random() < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.06f,
                    "sprite583_59", "sprite583_60", "sprite583_61",
                    "sprite583_62", "sprite583_63", "sprite583_64",
                    "sprite583_65", "sprite583_66", "sprite583_67",
                    "sprite583_68", "sprite583_69", "sprite583_70",
                    "sprite583_71", "sprite583_72", "sprite583_24",
                    "sprite583_24").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    // Index 15 matches the sixteen frames above. The last two sprite583_24 frames
                    // hold the pose until the switch.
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
        } else {
            Animation animation = (Animation) new Animation(0, 0.055f,
                    "sprite583_75", "sprite583_76", "sprite583_77",
                    "sprite583_78", "sprite583_79", "sprite583_80",
                    "sprite583_81", "sprite583_82", "sprite583_83",
                    "sprite583_84", "sprite583_85", "sprite583_86",
                    "sprite583_87", "sprite583_88", "sprite583_89",
                    "sprite583_90", "sprite583_91").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    // Seventeen frames, so the trigger is index 16.
                    if (16 == frame) {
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
     * A single eight-frame defence sequence with no random choice. It returns to normal at index
     * 7.
     */
    @Override
    public void commonDefense() {
        showDefenseSprite();
        Animation animation = (Animation) new Animation(0, 0.11f,
                "sprite583_92", "sprite583_93", "sprite583_94",
                "sprite583_95", "sprite583_96", "sprite583_97",
                "sprite583_98", "sprite583_95").autoRelease();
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
     * Two nine-frame variants with equal odds. Each cycles three middle images and returns to
     * normal at index 8.
     */
    @Override
    public void criticalDefense() {
        showDefenseSprite();
        if (Math.random() < 0.5) {
            Animation animation = (Animation) new Animation(0, 0.1f,
                    "sprite583_100", "sprite583_101", "sprite583_102",
                    "sprite583_103", "sprite583_101", "sprite583_102",
                    "sprite583_101", "sprite583_102", "sprite583_103").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (8 == frame) {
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
            Animation animation = (Animation) new Animation(0, 0.1f,
                    "sprite583_109", "sprite583_110", "sprite583_111",
                    "sprite583_112", "sprite583_110", "sprite583_111",
                    "sprite583_110", "sprite583_111", "sprite583_112").autoRelease();
            animation.setCallback(new Animation.IAnimationCallback() {
                @Override
                public void onAnimationFrameChanged(int animationId, int frame) {
                    if (8 == frame) {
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
     * Shows the defeat sprite and plays six frames once. The last two frames are both
     * sprite583_122, the image the defeat sprite was built with. With no frame callback, the
     * battler stays on the defeat sprite. backover() runs immediately after the animation is
     * started, not when it finishes.
     */
    @Override
    public void over() {
        showOverSprite();

        Animation animation = (Animation) new Animation(0, 0.3f,
                "sprite583_118", "sprite583_119", "sprite583_120",
                "sprite583_121", "sprite583_122", "sprite583_122")
                .autoRelease();
        Animate animate = (Animate) Animate.make(animation).autoRelease();
        Action action = (Action) Repeat.make(animate, 1).autoRelease();
        overSprite.runAction(action);

        backover();
    }
}
