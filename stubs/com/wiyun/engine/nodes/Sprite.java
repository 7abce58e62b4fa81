/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A node that shows an image; its size is the image's, or the rect's it was made with. */
public class Sprite extends Node {
	private Texture2D texture;

	public static Sprite make(String name) {
		return make(Texture2D.makePNG(name));
	}

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.setTexture(texture);
		return sprite;
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite sprite = make(texture);
		sprite.width = rect.width;
		sprite.height = rect.height;
		return sprite;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		width = texture.getWidth();
		height = texture.getHeight();
	}

	public Texture2D getTexture() {
		return texture;
	}
}
