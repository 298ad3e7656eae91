package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Column of buttons, one under the other, all as wide as the widest, with gaps and separators
 * between them. A bar can also hold a primary and a secondary button of its own, made when first
 * asked for.
 */
public class ButtonBar extends JPanel {

	private int gap = 5;
	private JButton primaryButton;
	private JButton secondaryButton;

	public ButtonBar() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}

	/** Adds the button below the others, after a gap if there are others already. */
	public void addButton(AbstractButton button) {
		if (getComponentCount() > 0) {
			add(Box.createVerticalStrut(gap));
		}
		button.setAlignmentX(Component.CENTER_ALIGNMENT);
		add(button);
		equalizeWidths();
	}

	public void addGap() {
		add(Box.createVerticalStrut(gap));
	}

	public void addSeparator() {
		add(Box.createVerticalStrut(gap));
		final JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
		sep.setMaximumSize(new Dimension(Integer.MAX_VALUE, sep.getPreferredSize().height));
		add(sep);
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public JButton getPrimaryButton() {
		if (primaryButton == null) {
			primaryButton = new JButton();
			addButton(primaryButton);
		}
		return primaryButton;
	}

	public JButton getSecondaryButton() {
		if (secondaryButton == null) {
			getPrimaryButton();
			secondaryButton = new JButton();
			addButton(secondaryButton);
		}
		return secondaryButton;
	}

	/** Hides or shows all buttons of the bar. */
	public void setButtonsHidden(boolean hidden) {
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setVisible(!hidden);
			}
		}
		revalidate();
	}

	public void setButtonFont(Font font) {
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setFont(font);
			}
		}
		equalizeWidths();
	}

	public void setBarBackground(Color color) {
		setOpaque(color != null);
		setBackground(color);
	}

	private void equalizeWidths() {
		int w = 0;
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setMaximumSize(null);
				w = Math.max(w, c.getPreferredSize().width);
			}
		}
		for (Component c : getComponents()) {
			if (c instanceof AbstractButton) {
				c.setMaximumSize(new Dimension(w, c.getPreferredSize().height));
			}
		}
		revalidate();
	}
}
