package com.ib.nia.omed.view;

/**
 * The switch of the model views' ordering: while enabled (the normal path) models of equal dates
 * are told apart by their expiries' sort keys.
 */
final class ViewFlags {

	private static volatile boolean enabled = true;

	private ViewFlags() {
	}

	static boolean isEnabled() {
		return enabled;
	}

	static void setEnabled(boolean value) {
		enabled = value;
	}
}
