package jutils;

import javax.swing.BorderFactory;
import javax.swing.JButton;

/** The flat look of the confirmation panel's buttons. */
public final class ButtonUtils {

	private ButtonUtils() {
	}

	public static void applyLook(JButton b) {
		b.setFocusPainted(false);
		b.setContentAreaFilled(true);
		b.setOpaque(true);
		b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(UiColors.BORDER), BorderFactory.createEmptyBorder(3, 8, 3, 8)));
	}
}
