package veldaren;

import java.awt.Graphics2D;

/**
 * Scalable icon drawn by one method, paintShape(), given the icon's width and height.
 */
public abstract class ShapePainter extends ScalableIcon {

	public abstract void paintShape(Graphics2D g2d, int width, int height);

	@Override
	protected void paintIcon(Graphics2D g2d, int width, int height) {
		paintShape(g2d, width, height);
	}
}
