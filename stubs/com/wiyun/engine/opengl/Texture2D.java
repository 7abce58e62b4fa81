/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Director;

/**
 * An image found by name among the drawables of the Director's context; it keeps the image's
 * size in pixels.
 */
public class Texture2D extends BaseObject {
	private final String name;
	private final int width, height;

	private Texture2D(String name) {
		Context context = Director.getInstance().getContext();
		Resources resources = context.getResources();
		int id = resources.getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) {
			throw new IllegalArgumentException("no image named " + name);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded here, so this stub keeps the size but loads no pixels,
		// unlike WiEngine, whose textures hold image data for drawing.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(resources, id, options);
		this.name = name;
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Texture2D makePNG(String name) {
		return new Texture2D(name);
	}

	/**
	 * This stub finds a JPG by name exactly as makePNG does, with no regard to the file's format.
	 */
	public static Texture2D makeJPG(String name) {
		return new Texture2D(name);
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
