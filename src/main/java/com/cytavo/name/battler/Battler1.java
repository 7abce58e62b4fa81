/*
 * Defines one concrete fighter skin on top of Battler, built on the sprite199 frame set. The
 * constructor first lets Battler compute stats and call the getColorValue override, then assigns
 * all five state sprites and calls setInitSprite. Each attack and defense method shows the
 * matching sprite, may pick an animation variant at random, and plays it once. A frame callback
 * returns to the idle sprite when the last listed frame is reached. over plays a death sequence
 * and starts Battler's backover slide at the same time.
 */
package com.cytavo.name.battler;

import com.cytavo.name.GameScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;

public class Battler1 extends Battler{
	
	public Battler1(GameScene gamescene,String name,boolean left){
		super(gamescene,name,left);
		
		// The normal sprite plays this looping frame animation while setInitSprite also adds the
		// sway path, so both actions run at once.
		normalSprite=Sprite.make("sprite199_1");
		
		//normalSprite stand a
		Animation normalAnimation=(Animation) new Animation(
						0,0.2f,"sprite199_1","sprite199_3","sprite199_3","sprite199_5","sprite199_5","sprite199_3",
						"sprite199_3","sprite199_5","sprite199_5","sprite199_1").autoRelease();
		Animate normalAnimate=(Animate) Animate.make(normalAnimation).autoRelease();
		Action repeat=(Action) RepeatForever.make(normalAnimate).autoRelease();
		normalSprite.runAction(repeat);
		
		// Attack and defense start on the idle frame; the animations they run replace the shown
		// frame when they play.
		attackSprite=Sprite.make("sprite199_1");
		defenseSprite=Sprite.make("sprite199_1");
		escapeSprite=Sprite.make("sprite199_96");
		overSprite=Sprite.make("sprite199_120");
		
		// Must come after all five sprites are assigned, because addSprite and setSpriteColor use
		// each of them.
		setInitSprite();
	}
	
	/**
	 * Gives a pale tint that is stable for each name; with num=100 it is red 187+31=218, green
	 * 235+16=251, blue 196+40=236. For non-negative num each channel stays within 255.
	 */
	protected void getColorValue(long num){
		red=(int) (187+(num%69));
		green=(int)(235+(num%21));
		blue=(int) (196+(num%60));
	}
	
	/**
	 * Picks one of five swings: below 0.1 is 10%, 0.1 to 0.35 is 25%, 0.35 to 0.6 is 25%, 0.6 to
	 * 0.8 is 20%, and the rest is 20%.
	 */
	public void commonAttack(){
		showAttackSprite();
		
		double ran=Math.random();
		if(ran<0.1){
			//first a
			Animation animation=(Animation) new Animation(0,0.12f,"sprite199_11","sprite199_12","sprite199_13","sprite199_14","sprite199_12","sprite199_12","sprite199_12").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					// Index 6 is the last of the seven frames listed when counting from zero; each
					// variant below uses its own frame count minus one.
					if(frame==6){
						showNormalSprite();
					}
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else if(ran<0.35){
			//second a7
			Animation animation=(Animation) new Animation(0,0.11f,"sprite199_18","sprite199_19","sprite199_20","sprite199_21","sprite199_22","sprite199_23","sprite199_24","sprite199_25").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==7){
						showNormalSprite();
					}
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else if(ran<0.6){
			//third a7
			Animation animation=(Animation) new Animation(0,0.12f,"sprite199_26","sprite199_27","sprite199_28","sprite199_29","sprite199_30","sprite199_31","sprite199_32").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==6){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else if(ran<0.8){
			//fourth a7
			Animation animation=(Animation) new Animation(0,0.07f,"sprite199_48","sprite199_49","sprite199_50","sprite199_51","sprite199_52",
							"sprite199_52","sprite199_52","sprite199_55","sprite199_56","sprite199_57","sprite199_58","sprite199_58","sprite199_58").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					// Thirteen frames are listed here, so index 12 is the last one.
					if(frame==12){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else{
			//fifth a7
			Animation animation=(Animation) new Animation(0,0.1f,"sprite199_58","sprite199_58","sprite199_58","sprite199_64","sprite199_65",
							"sprite199_65_1","sprite199_66","sprite199_67","sprite199_68").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==8){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}
	}
	
	/**
	 * Picks one of three heavier swings with chances of 40%, 30% and 30%.
	 */
	public void criticalAttack(){
		showAttackSprite();
		
		double ran=Math.random();
		if(ran<0.4){
			//first a7_2
			Animation animation=(Animation) new Animation(0, 0.065f,
							"sprite199_34","sprite199_35","sprite199_36","sprite199_37","sprite199_36","sprite199_35","sprite199_40",
							"sprite199_41","sprite199_42","sprite199_43","sprite199_44","sprite199_45","sprite199_46","sprite199_48").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					// Fourteen frames are listed, so index 13 is the last.
					if(frame==13){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else if(ran<0.7){
			//second a7_2
			Animation animation=(Animation) new Animation(0, 0.07f,
							"sprite199_68","sprite199_69","sprite199_70","sprite199_71","sprite199_72","sprite199_73","sprite199_74",
							"sprite199_75","sprite199_76","sprite199_77","sprite199_78","sprite199_69","sprite199_68").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==12){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}else{
			//third a7_2
			Animation animation=(Animation) new Animation(0, 0.09f,
							"sprite199_79","sprite199_80","sprite199_81","sprite199_82","sprite199_83","sprite199_84","sprite199_85",
							"sprite199_86","sprite199_11","sprite199_11").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==9){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			attackSprite.runAction(action);
		}
	}
	
	/**
	 * Has only one variant; index 7 is the last of its eight frames, after which the idle sprite
	 * returns.
	 */
	public void commonDefense(){
		showDefenseSprite();
		//a8
		Animation animation=(Animation) new Animation(0, 0.11f,
						"sprite199_89","sprite199_90","sprite199_91","sprite199_92","sprite199_93","sprite199_94","sprite199_95","sprite199_96").autoRelease();
		animation.setCallback(new Animation.IAnimationCallback(){

			public void onAnimationEnded(int animationId) {}

			public void onAnimationFrameChanged(int animationId, int frame) {
				if(frame==7){
					showNormalSprite();
				}
				
			}
			
		});
		Animate animate=(Animate) Animate.make(animation).autoRelease();
		Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
		defenseSprite.runAction(action);
	}
	
	/**
	 * Chooses between two nine-frame guard animations with equal chance; both switch back at index
	 * 8.
	 */
	public void criticalDefense(){
		showDefenseSprite();
		
		double ran=Math.random();
		if(ran<0.5){
			//first a8_2
			Animation animation=(Animation) new Animation(0, 0.1f,
							"sprite199_97","sprite199_98","sprite199_98","sprite199_99","sprite199_99","sprite199_100","sprite199_98",
							"sprite199_99","sprite199_100").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==8){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			defenseSprite.runAction(action);
		}else{
			//second a8_2
			Animation animation=(Animation) new Animation(0, 0.1f,
							"sprite199_106","sprite199_107","sprite199_107","sprite199_108","sprite199_108","sprite199_106","sprite199_107",
							"sprite199_108","sprite199_106").autoRelease();
			animation.setCallback(new Animation.IAnimationCallback(){

				public void onAnimationEnded(int animationId) {}

				public void onAnimationFrameChanged(int animationId, int frame) {
					if(frame==8){
						showNormalSprite();
					}
					
				}
				
			});
			Animate animate=(Animate) Animate.make(animation).autoRelease();
			Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
			defenseSprite.runAction(action);
		}
	}
	
	/**
	 * There is no frame callback here, so the over sprite stays visible at the end and holds
	 * sprite199_120, the same frame it was created with.
	 */
	public void over(){
		showOverSprite();
		
		Animation animation=(Animation) new Animation(0, 0.3f,
						"sprite199_115","sprite199_116","sprite199_117","sprite199_118","sprite199_119","sprite199_120").autoRelease();
		Animate animate=(Animate) Animate.make(animation).autoRelease();
		Repeat action=(Repeat) Repeat.make(animate, 1).autoRelease();
		overSprite.runAction(action);
		
		// Starts at the same moment as the death animation, so the outward slide runs while the
		// frames play, and the result dialog opens when the slide ends.
		backover();
	}
}
