package scanner.sidecar.gradient;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;

/**
 * The gradient indicator of a cell: a dot in the color of the value's level on the scale, empty
 * while the level has no color.
 */
public class ColorDot extends JComponent {
	private static final int SIZE = 10;

	private int level;
	private ColorIndicator color = ColorIndicator.NONE;

	public ColorDot() {
		setOpaque(false);
	}

	public void setLevel(int level, ColorIndicator color) {
		this.level = level;
		this.color = color == null ? ColorIndicator.NONE : color;
		repaint();
	}

	public int getLevel() {
		return level;
	}

	public ColorIndicator getColorIndicator() {
		return color;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(SIZE, SIZE);
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (color.isNone()) {
			return;
		}
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color.getColor());
		int d = Math.min(SIZE, Math.min(getWidth(), getHeight()));
		g2.fillOval((getWidth() - d) / 2, (getHeight() - d) / 2, d, d);
		g2.dispose();
	}
}
