package jutils;

import java.awt.Component;

/** Facts about components. */
public final class ComponentUtil {

	private ComponentUtil() {
	}

	public static ComponentInfo of(Component c) {
		return new ComponentInfo(c);
	}
}
