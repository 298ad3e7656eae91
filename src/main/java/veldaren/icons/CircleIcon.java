package veldaren.icons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * A filled circle of the given diameter.
 */
public class CircleIcon implements Icon {

	private final int diameter;
	private final Paint paint;

	public CircleIcon(int diameter, Paint paint) {
		this.diameter = diameter;
		this.paint = paint;
	}

	@Override
	public int getIconWidth() {
		return diameter;
	}

	@Override
	public int getIconHeight() {
		return diameter;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2 = (Graphics2D)g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.translate(x, y);
			g2.setPaint(paint);
			g2.fillOval(0, 0, diameter, diameter);
		} finally {
			g2.dispose();
		}
	}
}
