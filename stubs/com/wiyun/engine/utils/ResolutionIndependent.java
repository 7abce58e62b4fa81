/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.utils;

import com.wiyun.engine.types.WYRect;

/** The stand-in's base size is the screen's, so a rect needs no scaling. */
public class ResolutionIndependent {
	public static WYRect resolve(WYRect rect) {
		return rect;
	}
}
