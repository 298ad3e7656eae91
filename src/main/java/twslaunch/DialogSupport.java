package twslaunch;

import javax.swing.JDialog;

/**
 * Readies a dialog of the launcher to be shown: its font size, and its place over its owner.
 */
public final class DialogSupport {
	private DialogSupport() {
	}

	public static void prepare(JDialog dialog) {
		DialogFonts.applyFontSize(dialog, Launcher.getDefaultFontSize());
		dialog.setLocationRelativeTo(dialog.getOwner());
	}
}
