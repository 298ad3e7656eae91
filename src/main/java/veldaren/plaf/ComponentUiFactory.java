package veldaren.plaf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Makes the look of the buttons of the status bar and toolbars: flat, with the background shown
 * only while the pointer is over the button or it is pressed or selected.
 */
public final class ComponentUiFactory {

	private ComponentUiFactory() {
	}

	public static ComponentUI createUI(JComponent c) {
		return new FlatButtonUI();
	}

	static class FlatButtonUI extends BasicButtonUI {
		@Override
		public void installUI(JComponent c) {
			super.installUI(c);
			final AbstractButton b = (AbstractButton) c;
			b.setRolloverEnabled(true);
			b.setContentAreaFilled(false);
			b.setBorderPainted(false);
			b.setFocusPainted(false);
			b.setOpaque(false);
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			final ButtonModel m = ((AbstractButton) c).getModel();
			if (m.isRollover() || m.isPressed() || m.isSelected()) {
				final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
				g.setColor(m.isPressed() || m.isSelected() ? lf.getSelectionColor() : lf.getHighlightColor());
				g.fillRect(0, 0, c.getWidth(), c.getHeight());
			}
			super.paint(g, c);
		}
	}
}
