/* Stand-in for WiEngine, which no registry serves; it draws nothing. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;

/**
 * Names a method of a target: "name(float)" is called with the time that passed, a plain "name"
 * with no argument. The arguments given at construction are placeholders for that time.
 */
public class TargetSelector {
	private final Object target;
	private final String selector;

	public TargetSelector(Object target, String selector, Object[] args) {
		this.target = target;
		this.selector = selector;
	}

	public void invoke(float delta) {
		try {
			if (selector.endsWith("(float)")) {
				String name = selector.substring(0, selector.indexOf('('));
				target.getClass().getMethod(name, float.class).invoke(target, delta);
			} else {
				target.getClass().getMethod(selector).invoke(target);
			}
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("no method " + selector + " on " + target, e);
		}
	}
}
