package veldaren;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

import veldaren.border.ConnectorAware;

/**
 * Outline of an overlay panel and its connector. On the panel, the edge that faces the anchor is
 * left open where the connector joins it, so panel and connector read as one shape.
 */
class OverlayBorder extends AbstractBorder {

	private final ConnectorAware owner;
	private final int width;
	private final Color color;
	private final boolean rounded;

	OverlayBorder(ConnectorAware owner, int width, Color color, boolean rounded) {
		this.owner = owner;
		this.width = width;
		this.color = color;
		this.rounded = rounded;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		if (color == null || width <= 0) {
			return;
		}
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(width));
		final int half = width / 2;
		final boolean connector = owner.isConnector(c);
		if (connector) {
			// The connector strip: only its two sides.
			g2.drawLine(x + half, y, x + half, y + h);
			g2.drawLine(x + w - 1 - half, y, x + w - 1 - half, y + h);
		} else {
			final int arc = rounded ? 8 : 0;
			g2.drawRoundRect(x + half, y + half, w - 1 - width + 1, h - 1 - width + 1, arc, arc);
			// open the edge where the connector joins
			final int gapX = owner.getConnectorX() - owner.getPanelX() + width;
			final int gapW = owner.getConnectorWidth() - 2 * width;
			if (gapW > 0) {
				g2.setColor(c.getBackground());
				final int edgeY = owner.isBelow() ? y + half : y + h - 1 - half;
				g2.drawLine(x + gapX, edgeY, x + gapX + gapW, edgeY);
			}
		}
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(width, width, width, width);
	}
}
