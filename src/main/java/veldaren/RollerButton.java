package veldaren;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Looks of the buttons of a roller panel.
 */
final class RollerButton {

	private RollerButton() {
	}

	/**
	 * Flat triangle pointing up or down, in the panel's accent colour, a shade darker while
	 * pressed; a press rolls the panel that way.
	 */
	static class EdgeButtonUI extends BasicButtonUI {
		private final RollerPanel panel;
		private final boolean down;

		EdgeButtonUI(RollerPanel panel, boolean down) {
			this.panel = panel;
			this.down = down;
		}

		@Override
		public void installUI(JComponent c) {
			super.installUI(c);
			final AbstractButton b = (AbstractButton) c;
			b.setContentAreaFilled(false);
			b.setBorderPainted(false);
			b.setOpaque(false);
			final RollerHandler handler = down ? panel.getDownHandler() : panel.getUpHandler();
			b.removeActionListener(handler);
			b.addActionListener(handler);
		}

		@Override
		public void uninstallUI(JComponent c) {
			((AbstractButton) c).removeActionListener(down ? panel.getDownHandler() : panel.getUpHandler());
			super.uninstallUI(c);
		}

		@Override
		public void paint(Graphics g, JComponent c) {
			final AbstractButton b = (AbstractButton) c;
			final Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(b.getModel().isPressed() ? panel.getAccentColor().darker() : panel.getAccentColor());
			final int w = c.getWidth();
			final int h = c.getHeight();
			if (down) {
				g2.fillPolygon(new int[] {0, w, w / 2}, new int[] {0, 0, h}, 3);
			} else {
				g2.fillPolygon(new int[] {0, w, w / 2}, new int[] {h, h, 0}, 3);
			}
			g2.dispose();
		}
	}
}
