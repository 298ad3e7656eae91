package veldaren;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Row of buttons laid out left to right. Once the buttons are added, finishLayout() (or one of its
 * other names) gives every button the size of the largest one.
 */
public class ButtonPanel extends JPanel {

	public ButtonPanel() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
	}

	/** Gives every button of this row the size of the largest and centres the row's children vertically. */
	public void equalizeButtonSizes() {
		int w = 0;
		int h = 0;
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setPreferredSize(null);
				final Dimension d = c.getPreferredSize();
				w = Math.max(w, d.width);
				h = Math.max(h, d.height);
			}
		}
		final Dimension size = new Dimension(w, h);
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				final AbstractButton b = (AbstractButton) c;
				b.setPreferredSize(size);
				b.setMinimumSize(size);
				b.setMaximumSize(size);
			}
			if (c instanceof javax.swing.JComponent) {
				((javax.swing.JComponent) c).setAlignmentY(CENTER_ALIGNMENT);
			}
		}
		revalidate();
	}

	public void finishLayout() {
		equalizeButtonSizes();
	}

	public void updateSizes() {
		equalizeButtonSizes();
	}

	public void alignButtons() {
		equalizeButtonSizes();
	}
}
