package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Flat button look of the blade windows: no border or background of its own, a highlight while the
 * button is in its highlighted state (by default: pointer over it, or pressed).
 */
public class BladeButtonUI extends BasicButtonUI {

	public static BladeButtonUI createUI(JComponent c) {
		return new BladeButtonUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		final AbstractButton b = (AbstractButton) c;
		b.setRolloverEnabled(true);
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setFocusPainted(false);
	}

	protected boolean isHighlightedState(JComponent comp) {
		final AbstractButton b = (AbstractButton) comp;
		return b.getModel().isRollover() || b.getModel().isPressed();
	}

	@Override
	public void paint(Graphics g, JComponent comp) {
		if (isHighlightedState(comp)) {
			g.setColor(LookAndFeelSettings.getInstance().getHighlightColor());
			g.fillRect(0, 0, comp.getWidth(), comp.getHeight());
		}
		super.paint(g, comp);
	}
}
