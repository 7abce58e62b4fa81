/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state that the code sets, its children, its running actions and the selectors
 * scheduled on it. While its scene runs, the Director's frame loop moves them on with tick.
 */
public class Node extends BaseObject {
	private final List<Node> children = new ArrayList<Node>();
	private final List<Action> actions = new ArrayList<Action>();
	private final List<TargetSelector> selectors = new ArrayList<TargetSelector>();
	private int zOrder;
	private float anchorX = 0.5f, anchorY = 0.5f, positionX, positionY;
	protected float width, height;
	private boolean visible = true, flipX, noDraw;
	private WYColor3B color = new WYColor3B(255, 255, 255);
	private int alpha = 255;
	private WYRect clipRect;

	public void autoRelease(boolean release) {
	}

	public void addChild(Node child) {
		children.add(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public void reorderChild(Node child, int zOrder) {
		child.setZOrder(zOrder);
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setClipRect(WYRect clipRect) {
		this.clipRect = clipRect;
	}

	public void setNoDraw(boolean noDraw) {
		this.noDraw = noDraw;
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	/** The selector is called every frame while this node's scene runs. */
	public void schedule(TargetSelector selector) {
		selectors.add(selector);
	}

	/** Moves this node and its children on by delta seconds; the lists may change meanwhile. */
	void tick(float delta) {
		for (TargetSelector selector : new ArrayList<TargetSelector>(selectors)) {
			selector.invoke(delta);
		}
		for (Action action : new ArrayList<Action>(actions)) {
			action.step(delta);
			if (action.isDone()) {
				actions.remove(action);
				action.stop();
			}
		}
		for (Node child : new ArrayList<Node>(children)) {
			child.tick(delta);
		}
	}
}
