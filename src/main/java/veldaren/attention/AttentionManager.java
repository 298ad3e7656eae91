package veldaren.attention;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Draws the user's eye to a part of a window: a colored frame over it that fades out.
 */
public final class AttentionManager {

	private static final int STEPS = 20;
	private static final int STEP_MILLIS = 50;

	private AttentionManager() {
	}

	/**
	 * Flashes a frame of the color over the screen rectangle, in the window of the target. With
	 * fill the rectangle is also tinted; with fade the frame fades out, else it goes at once at
	 * the end.
	 */
	public static void show(Container target, Rectangle screenBounds, Color color, boolean fill, boolean fade) {
		show(target, screenBounds, color, fill, fade, STEPS, STEP_MILLIS);
	}

	/** As above, in the given number of steps of the given length. */
	public static void show(Container target, Rectangle screenBounds, Color color, boolean fill, boolean fade, final int steps,
			int stepMillis) {
		JRootPane root = SwingUtilities.getRootPane(target);
		if (root == null) {
			return;
		}
		final JLayeredPane layers = root.getLayeredPane();
		Point p = new Point(screenBounds.x, screenBounds.y);
		SwingUtilities.convertPointFromScreen(p, layers);
		final Highlight highlight = new Highlight(color, fill, steps);
		highlight.setBounds(p.x, p.y, screenBounds.width, screenBounds.height);
		layers.add(highlight, JLayeredPane.POPUP_LAYER);
		final Timer timer = new Timer(stepMillis, null);
		timer.addActionListener(e -> {
			highlight.step++;
			if (highlight.step >= steps) {
				timer.stop();
				layers.remove(highlight);
				layers.repaint(highlight.getBounds());
			} else if (fade) {
				highlight.repaint();
			}
		});
		timer.start();
	}

	/** The frame drawn over the rectangle, fading with each step. */
	private static final class Highlight extends JComponent {

		private static final long serialVersionUID = 1L;

		private final Color color;
		private final boolean fill;
		private final int steps;
		int step;

		Highlight(Color color, boolean fill, int steps) {
			this.color = color;
			this.fill = fill;
			this.steps = Math.max(1, steps);
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D)g.create();
			try {
				int alpha = color.getAlpha() * (steps - step) / steps;
				g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
				if (fill) {
					g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha / 4));
					g2.fillRect(0, 0, getWidth(), getHeight());
					g2.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
				}
				g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
				g2.drawRect(1, 1, getWidth() - 3, getHeight() - 3);
			} finally {
				g2.dispose();
			}
		}

		@Override
		public boolean contains(int x, int y) {
			// Mouse events go through to the window below.
			return false;
		}
	}
}
