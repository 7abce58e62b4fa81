/*
 * Builds a side-scrolling battle fighter from a name string and animates it on a layer. The
 * constructor turns the name into a number through Azdg, and generateAttribute derives hp, attack,
 * defense, evasion, accuracy and crit from it, then calls the getColorValue hook for the tint.
 * Each fighter holds five state sprites, and the show*Sprite methods keep exactly one of them
 * visible. Subclasses assign the sprites and then call setInitSprite, and they override the
 * attack, defense and over hooks. damage leads to showText, which calls over() once hp reaches
 * zero, and backover finally hands control to GameScene.showResultDialog.
 */
package com.cytavo.name.battler;

import android.content.res.Resources;

import com.cytavo.name.GameScene;
import com.cytavo.name.R;
import com.cytavo.name.Skeleton;
import com.cytavo.name.encrypt.Azdg;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;

public class Battler extends Layer{
	public String name;
	public int att;//攻击力
	public int def;//防御力
	public int maxhp;//最大hp
	public int hp;//当前hp
	public int eva;//回避率
	public int acc;//命中率
	public int cri;//暴击率
	
	public boolean left;//左侧标记
	
	public GameScene gamescene;
	
	/**
	 * X of the left fighter's base point; the right fighter mirrors it at 480-LEFT_POS, which is
	 * 330 for the default 150.
	 */
	protected int LEFT_POS=150;
	
	/**
	 * Default tint is white; getColorValue may overwrite these before setInitSprite applies them
	 * through setSpriteColor.
	 */
	int red=255,green=255,blue=255;
	
	/**
	 * The five state sprites stay null here, so subclasses must assign every one before
	 * setInitSprite or any show*Sprite call.
	 */
	Sprite normalSprite;
	Sprite attackSprite;
	Sprite defenseSprite;
	Sprite escapeSprite;
	Sprite overSprite;
	
	/**
	 * Read while the object is built, so Skeleton.instance must already be set before any Battler
	 * is created.
	 */
	Resources resources=Skeleton.instance.getResources();

	public Battler(GameScene gamescene,String name,boolean left){
		this.gamescene=gamescene;
		this.name=name;
		this.left=left;
		
		Azdg azdg=new Azdg();
		// The factor 0.9 is applied to the double result and the cast truncates it, so the same
		// name always yields the same stats and colour.
		long num=(long)(azdg.getNumericalByName(name)*0.9);
		
		generateAttribute(num);
	}
	
	/**
	 * Example with num=0: maxhp=hp=836%900+101=937, base att=336%500+51=387,
	 * def=(int)(328.95)+33=361, att=387+450=837, eva=36%50+51=87, acc=36%100+101=137,
	 * cri=26%70+31=57. For non-negative sums the ranges are hp 101..1000, att 501..1000, eva
	 * 51..100, acc 101..200 and cri 31..100; a negative sum would give a negative Java remainder
	 * and push values below these floors.
	 */
	public void generateAttribute(long num){
		maxhp=hp=(int)((num+836)%900)+101;
		att=(int)((num+336)%500)+51;
		if(num==108179163L){
			def=(int)(att*0.85)+500+33;
		}else{
			def=(int)(att*0.85)+33;
		}
		// Added after def is taken from the base att, so defense scales with the 51..550 value and
		// not with the boosted one.
		att=att+450;
		eva=(int)((num+36)%50)+51;
		acc=(int)((num+36)%100)+101;
		cri=(int)((num+26)%70)+31;
		
		// Called while the superclass constructor runs, before any subclass field initializers, so
		// an override must not depend on its own initialized fields.
		getColorValue(num);
	}
	
	protected void getColorValue(long num){
		//Do nothing.
	}
	
	/**
	 * Uses the current hp, not maxhp, so text built after damage shows the reduced value.
	 */
	public String getAttributeString(){
		return resources.getString(R.string.battler_hp)+hp+"\n\n"+
				resources.getString(R.string.battler_att)+att+"\n\n"+
				resources.getString(R.string.battler_def)+def+"\n\n"+
				resources.getString(R.string.battler_eva)+eva+"\n\n"+
				resources.getString(R.string.battler_acc)+acc+"\n\n"+
				resources.getString(R.string.battler_cri)+cri;
	}
	
	public String[] getAttributeArray(){
		return new String[]{resources.getString(R.string.battler_hp)+hp,
				resources.getString(R.string.battler_att)+att,
				resources.getString(R.string.battler_def)+def,
				resources.getString(R.string.battler_eva)+eva,
				resources.getString(R.string.battler_acc)+acc,
				resources.getString(R.string.battler_cri)+cri};
	}
	
	public void commonAttack(){
		//Do nothing.
	}
	
	public void criticalAttack(){
		//Do nothing.
	}
	
	public void commonDefense(){
		//Do nothing.
	}
	
	public void criticalDefense(){
		//Do nothing.
	}
	
	/**
	 * Shows the escape sprite and jolts it outward 50 px, back, outward 100 px, holds, then
	 * returns over about 0.8 time units; the right side uses the mirrored +50/+100 offsets.
	 */
	public void escape(){
		showEscapeSprite();
		
		MoveByPath escapePath=MoveByPath.make();
		escapePath.autoRelease();
		if(left){
			escapePath.addPoint(LEFT_POS, 47, 0);
			escapePath.addPoint(LEFT_POS, 47, 0.1f);
			escapePath.addPoint(LEFT_POS-50, 47, 0.1f);
			escapePath.addPoint(LEFT_POS, 47, 0.1f);
			escapePath.addPoint(LEFT_POS-100, 47, 0.2f);
			escapePath.addPoint(LEFT_POS-100, 47, 0.1f);
			escapePath.addPoint(LEFT_POS, 47, 0.2f);
		}else{
			escapePath.addPoint(480-LEFT_POS, 47, 0);
			escapePath.addPoint(480-LEFT_POS, 47, 0.1f);
			escapePath.addPoint(530-LEFT_POS, 47, 0.1f);
			escapePath.addPoint(480-LEFT_POS, 47, 0.1f);
			escapePath.addPoint(580-LEFT_POS, 47, 0.2f);
			escapePath.addPoint(580-LEFT_POS, 47, 0.1f);
			escapePath.addPoint(480-LEFT_POS, 47, 0.2f);
		}
		escapePath.setCallback(new Action.Callback() {      
			public void onUpdate(int tag, float v) {
			}
			// Puts the idle sprite back only once the whole path has finished.
			public void onStop(int tag) {
				showNormalSprite();
			}
			public void onStart(int tag) {
			}
		});

		Repeat p=Repeat.make(escapePath, 1);
		p.autoRelease();
		escapeSprite.runAction(p);
		
		// Goes through showText, so an escape attempt while hp is already 0 also runs over()
		// again.
		showText(resources.getString(R.string.escape));
	}
	
	/**
	 * hp may go negative here; showText clamps it to 0.
	 */
	public void damage(int att){
		hp-=att;
		showText("-"+att);
	}
	
	/**
	 * Pops a yellow label above the fighter, at x=185 on the left or 290 on the right, which fades
	 * out over 1 s while rising from y=155 to 185. It also serves as the death check for both
	 * damage and escape.
	 */
	public void showText(String str){
		int posx=LEFT_POS+35;
		
		Label hurtText=(Label) Label.make(str).autoRelease();
		
		if(!left){
			posx=480-LEFT_POS-40;
		}
		hurtText.setColor(new WYColor3B(255,225,0));
		hurtText.setZOrder(560);
		hurtText.setFontSize(20);
		hurtText.setFontStyle(1);
		hurtText.setPosition(posx, 147);
		hurtText.setZOrder(510);
		addChild(hurtText);
		// The fade and the rise are separate actions on the same label, so they run together.
		IntervalAction fadeout=(IntervalAction) FadeOut.make(1f).autoRelease();
		Repeat hurtRe=Repeat.make(fadeout, 1);
		hurtRe.autoRelease();
		hurtText.runAction(hurtRe);
		
		MoveByPath hurtTextM=MoveByPath.make();
		hurtTextM.autoRelease();
		
		hurtTextM.addPoint(posx, 155, 0);
		hurtTextM.addPoint(posx, 185, 1);
		Repeat r=Repeat.make(hurtTextM, 1);
		r.autoRelease();
		hurtText.runAction(r);
		
		// Clamps hp before over() so that stat text never shows a negative value.
		if(hp<=0){
			hp=0;
			over();//独特的死亡动画
		}
	}
	
	public void over(){
		//Do nothing.
	}
	
	/**
	 * Slides the over sprite 60 px outward over 1 time unit and, when the slide ends, asks the
	 * game scene to show the result dialog.
	 */
	public void backover(){
		MoveByPath backover=MoveByPath.make();
		backover.autoRelease();
		if(left){
			backover.addPoint(LEFT_POS, 47,0);
			backover.addPoint(LEFT_POS-60, 47,1);
		}else{
			backover.addPoint(480-LEFT_POS, 47,0);
			backover.addPoint(540-LEFT_POS, 47,1);
		}
		backover.setCallback(new Action.Callback() {        
			public void onUpdate(int tag, float v) {
			}
			public void onStop(int tag) {
				gamescene.showResultDialog();
			}
			public void onStart(int tag) {
			}
		});
		
		Repeat p=Repeat.make(backover,1);
		p.autoRelease();
		overSprite.runAction(p);
	}
	
	/**
	 * The left fighter anchors at its bottom-left corner at x=150. The right one anchors at its
	 * bottom-right corner at x=330 and is flipped horizontally, so both sprites extend away from
	 * the centre.
	 */
	protected void addSprite(Sprite battlerSprite,boolean left){
		if(left){
			battlerSprite.setAnchor(0, 0);
			battlerSprite.setPosition(LEFT_POS, 47);
		}else{
			battlerSprite.setAnchor(1.0f, 0);
			battlerSprite.setPosition(480-LEFT_POS, 47);
			battlerSprite.setFlipX(true);
		}
		battlerSprite.autoRelease();
		addChild(battlerSprite);
	}
	
	/**
	 * Adds all five sprites to the layer, starts an endless idle sway on the normal sprite, shows
	 * it, and applies the tint from getColorValue.
	 */
	protected void setInitSprite(){
		addSprite(normalSprite,left);
		addSprite(attackSprite,left);
		addSprite(defenseSprite,left);
		addSprite(escapeSprite,left);
		addSprite(overSprite,left);
		
		//战士的待机效果
		MoveByPath pathact=MoveByPath.make();
		pathact.autoRelease();
		// The left fighter drifts between x=140 and 130; the right one mirrors this between 340
		// and 350, each time pausing between moves.
		if(left){
			pathact.addPoint(LEFT_POS-10, 47,0);
			pathact.addPoint(LEFT_POS-10, 47,0.5f);
			pathact.addPoint(LEFT_POS-20, 47,1);
			pathact.addPoint(LEFT_POS-20, 47,0.5f);
			pathact.addPoint(LEFT_POS-10, 47,1);
		}else{
			pathact.addPoint(490-LEFT_POS, 47,0);
			pathact.addPoint(490-LEFT_POS, 47,0.5f);
			pathact.addPoint(500-LEFT_POS, 47,1);
			pathact.addPoint(500-LEFT_POS, 47,0.5f);
			pathact.addPoint(490-LEFT_POS, 47,1);
		}
		RepeatForever repeatForever=RepeatForever.make(pathact);
		repeatForever.autoRelease();
		normalSprite.runAction(repeatForever);
		
		showNormalSprite();
		
		setSpriteColor(red,green,blue);
	}
	
	public void setSpriteColor(int red,int green,int blue){
		normalSprite.setColor(new WYColor3B(red,green,blue));
		attackSprite.setColor(new WYColor3B(red,green,blue));
		defenseSprite.setColor(new WYColor3B(red,green,blue));
		escapeSprite.setColor(new WYColor3B(red,green,blue));
		overSprite.setColor(new WYColor3B(red,green,blue));
	}
	
	protected void showNormalSprite(){
		normalSprite.setVisible(true);
		attackSprite.setVisible(false);
		defenseSprite.setVisible(false);
		escapeSprite.setVisible(false);
		overSprite.setVisible(false);
	}
	
	protected void showAttackSprite(){
		normalSprite.setVisible(false);
		attackSprite.setVisible(true);
		defenseSprite.setVisible(false);
		escapeSprite.setVisible(false);
		overSprite.setVisible(false);
	}
	
	protected void showDefenseSprite(){
		normalSprite.setVisible(false);
		attackSprite.setVisible(false);
		defenseSprite.setVisible(true);
		escapeSprite.setVisible(false);
		overSprite.setVisible(false);
	}
	
	protected void showEscapeSprite(){
		normalSprite.setVisible(false);
		attackSprite.setVisible(false);
		defenseSprite.setVisible(false);
		escapeSprite.setVisible(true);
		overSprite.setVisible(false);
	}
	
	protected void showOverSprite(){
		normalSprite.setVisible(false);
		attackSprite.setVisible(false);
		defenseSprite.setVisible(false);
		escapeSprite.setVisible(false);
		overSprite.setVisible(true);
	}
}
