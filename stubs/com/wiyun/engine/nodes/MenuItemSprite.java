/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * A button shown by its normal image. With no touch screen here, activate stands in for a tap
 * and calls the named method of the target, with no argument.
 */
public class MenuItemSprite extends Node {
	private Sprite selected, disabled;
	private TargetSelector selector;

	public static MenuItemSprite make(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector) {
		MenuItemSprite item = new MenuItemSprite();
		item.addChild(normal);
		item.selected = selected;
		item.disabled = disabled;
		item.selector = new TargetSelector(target, selector, null);
		return item;
	}

	public void activate() {
		selector.invoke(0);
	}
}
