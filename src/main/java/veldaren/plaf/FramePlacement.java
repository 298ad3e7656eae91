package veldaren.plaf;

import java.awt.Component;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Remembers the windows whose placement is already taken care of, so other code leaves
 * their position alone.
 */
public final class FramePlacement {

	private static final Set<Component> HANDLED = Collections.newSetFromMap(new WeakHashMap<Component, Boolean>());

	private FramePlacement() {
	}

	public static synchronized void setHandled(Component frame, boolean handled) {
		if (handled) {
			HANDLED.add(frame);
		} else {
			HANDLED.remove(frame);
		}
	}

	public static synchronized boolean isHandled(Component frame) {
		return HANDLED.contains(frame);
	}
}
