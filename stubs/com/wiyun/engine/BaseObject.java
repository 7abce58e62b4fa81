/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine;

/**
 * Common base of the engine's objects. There is nothing to free by hand here, the garbage
 * collector does it, so autoRelease only hands the object back for the caller's cast.
 */
public class BaseObject {
	public BaseObject autoRelease() {
		return this;
	}
}
