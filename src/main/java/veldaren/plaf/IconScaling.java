package veldaren.plaf;

import javax.swing.Icon;

/**
 * Scales icons to the size of the text they stand beside.
 */
public final class IconScaling {

	private IconScaling() {
	}

	/** The icon at the given height, keeping its aspect ratio. */
	public static Icon scaleToHeight(Icon icon, int height) {
		return ToolbarPanel.scaleIcon(icon, height);
	}
}
