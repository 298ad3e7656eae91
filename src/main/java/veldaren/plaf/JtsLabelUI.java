package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Label look of the application, and helpers for label sizes.
 */
public class JtsLabelUI extends BasicLabelUI {

	/** Width of a label column at the base font size. */
	public static final int DEFAULT_WIDTH = 120;
	/** Base font size of labels. */
	public static final Integer FONT_SIZE = Integer.valueOf(11);

	public static ComponentUI createUI(JComponent c) {
		return new JtsLabelUI();
	}

	/** Gives the label a fixed width, keeping its preferred height. */
	public static void applyWidth(JLabel label, int width) {
		final Dimension d = label.getPreferredSize();
		final Dimension size = new Dimension(width, d.height);
		label.setPreferredSize(size);
		label.setMinimumSize(size);
	}
}
