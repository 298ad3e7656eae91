package veldaren.plaf;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import feature.desktop.DesktopFrame;

/**
 * Remembers the desktop frames whose placement is already taken care of, so other code leaves
 * their position alone.
 */
public final class FramePlacement {

	private static final Set<DesktopFrame> HANDLED = Collections.newSetFromMap(new WeakHashMap<DesktopFrame, Boolean>());

	private FramePlacement() {
	}

	public static synchronized void setHandled(DesktopFrame frame, boolean handled) {
		if (handled) {
			HANDLED.add(frame);
		} else {
			HANDLED.remove(frame);
		}
	}

	public static synchronized boolean isHandled(DesktopFrame frame) {
		return HANDLED.contains(frame);
	}
}
