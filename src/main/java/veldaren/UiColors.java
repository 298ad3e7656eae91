package veldaren;

import java.awt.Color;

/**
 * Fixed colours of the window framework.
 */
public final class UiColors {

	/** Translucent shade painted over a panel that is covered by an overlay. */
	public static final Color OVERLAY = new Color(0, 0, 0, 64);

	private UiColors() {
	}
}
