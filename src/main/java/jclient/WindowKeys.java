package jclient;

import java.awt.Window;

/**
 * The keys that windows are placed under: one per kind of window.
 */
public final class WindowKeys
{
	private WindowKeys() {
	}

	public static String keyFor(Window window) {
		return window.getClass().getName();
	}
}
