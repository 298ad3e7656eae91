package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel line of one color along the chosen sides (top, left, bottom, right), its corners
 * rounded with the arc where two drawn sides meet.
 */
public class RoundedBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	private final Color color;
	private final int arc;
	private final boolean top;
	private final boolean left;
	private final boolean bottom;
	private final boolean right;

	public RoundedBorder(Color color, int arc, boolean top, boolean left, boolean bottom, boolean right) {
		this.color = color;
		this.arc = arc;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(color);
			int x2 = x + width - 1;
			int y2 = y + height - 1;
			int r = arc;
			if (top) {
				g2.drawLine(x + (left ? r : 0), y, x2 - (right ? r : 0), y);
			}
			if (bottom) {
				g2.drawLine(x + (left ? r : 0), y2, x2 - (right ? r : 0), y2);
			}
			if (left) {
				g2.drawLine(x, y + (top ? r : 0), x, y2 - (bottom ? r : 0));
			}
			if (right) {
				g2.drawLine(x2, y + (top ? r : 0), x2, y2 - (bottom ? r : 0));
			}
			int d = 2 * r;
			if (top && left) {
				g2.drawArc(x, y, d, d, 90, 90);
			}
			if (top && right) {
				g2.drawArc(x2 - d, y, d, d, 0, 90);
			}
			if (bottom && left) {
				g2.drawArc(x, y2 - d, d, d, 180, 90);
			}
			if (bottom && right) {
				g2.drawArc(x2 - d, y2 - d, d, d, 270, 90);
			}
		} finally {
			g2.dispose();
		}
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = top ? 1 : 0;
		insets.left = left ? 1 : 0;
		insets.bottom = bottom ? 1 : 0;
		insets.right = right ? 1 : 0;
		return insets;
	}
}
