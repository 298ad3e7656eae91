package com.ib.nia.omed.view.volcurve;

/**
 * The switch of the volatility curve views' alternate paths: off on the normal path, where the
 * views are enabled and not editing.
 */
final class EditMode {

	private static volatile boolean editing;

	private EditMode() {
	}

	static boolean isEditing() {
		return editing;
	}

	static boolean isEnabled() {
		return !editing;
	}

	static boolean isDisabled() {
		return editing;
	}

	static void setEditing(boolean value) {
		editing = value;
	}
}
