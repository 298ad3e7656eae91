package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/**
 * Triangular arrow icons.
 */
public final class ArrowIcons {

	private static final int SIZE = 9;

	private ArrowIcons() {
	}

	/** A downward arrow of the given size and colour, as on combo buttons. */
	public static Icon create(Color color, int width, int height) {
		return new Arrow(SwingConstants.SOUTH, color, width, height);
	}

	/**
	 * An arrow pointing in the direction (SwingConstants.NORTH, EAST, SOUTH or WEST), in the
	 * foreground of the component it is painted on.
	 */
	public static Icon get(int direction) {
		return new Arrow(direction, null, SIZE, SIZE);
	}

	private static class Arrow implements Icon {
		private final int direction;
		private final Color color;
		private final int width;
		private final int height;

		Arrow(int direction, Color color, int width, int height) {
			this.direction = direction;
			this.color = color;
			this.width = width;
			this.height = height;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			final Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(color != null ? color : c != null ? c.getForeground() : Color.BLACK);
			final int[] xs;
			final int[] ys;
			switch (direction) {
			case SwingConstants.NORTH:
				xs = new int[] {x, x + width, x + width / 2};
				ys = new int[] {y + height, y + height, y};
				break;
			case SwingConstants.EAST:
				xs = new int[] {x, x + width, x};
				ys = new int[] {y, y + height / 2, y + height};
				break;
			case SwingConstants.WEST:
				xs = new int[] {x + width, x, x + width};
				ys = new int[] {y, y + height / 2, y + height};
				break;
			default:
				xs = new int[] {x, x + width, x + width / 2};
				ys = new int[] {y, y, y + height};
				break;
			}
			g2.fillPolygon(xs, ys, 3);
			g2.dispose();
		}

		@Override
		public int getIconWidth() {
			return width;
		}

		@Override
		public int getIconHeight() {
			return height;
		}
	}
}
