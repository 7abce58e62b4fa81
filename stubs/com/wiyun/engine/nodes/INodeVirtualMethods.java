/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.nodes;

/** A scene that implements these hears from the Director as it enters and leaves. */
public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
