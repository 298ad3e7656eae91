package twslaunch;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JDialog;

/**
 * Sets the font size of every component of a dialog.
 */
public final class DialogFonts {
	private DialogFonts() {
	}

	public static void applyFontSize(JDialog dialog, int size) {
		if (size > 0) {
			apply(dialog.getContentPane(), size);
		}
	}

	private static void apply(Component c, int size) {
		Font f = c.getFont();
		if (f != null && f.getSize() != size) {
			c.setFont(f.deriveFont((float) size));
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				apply(child, size);
			}
		}
	}
}
