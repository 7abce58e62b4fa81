/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

public class Menu extends Layer {
	public static Menu make(MenuItemSprite... items) {
		Menu menu = new Menu();
		for (MenuItemSprite item : items) {
			menu.addChild(item);
		}
		return menu;
	}
}
