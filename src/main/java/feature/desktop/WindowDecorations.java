package feature.desktop;

import java.awt.Insets;

import javax.swing.UIManager;

/**
 * The borders that a frame on a desktop draws around its content.
 */
public enum WindowDecorations {
	DEFAULT;

	/** The look and feel's internal frame border insets; 4 on each side where it names none. */
	public Insets getInsets() {
		Insets insets = UIManager.getInsets("InternalFrame.borderInsets");
		return insets == null ? new Insets(4, 4, 4, 4) : (Insets) insets.clone();
	}
}
