package com.ib.chart.charting.axis;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.ui.RectangleEdge;

/**
 * Paints the label of a crosshair value on an axis: a filled box beside the axis line, at the
 * value's place along the axis.
 */
public final class CrosshairLabelPainter {

	private static final int PADDING = 2;

	private CrosshairLabelPainter() {
	}

	/**
	 * @return the box the label was painted in, or null when the value lies outside the axis range
	 */
	public static Rectangle2D drawCrosshairLabel(ValueAxis axis, Graphics2D g2, double cursor, Rectangle2D plotArea,
			Rectangle2D dataArea, RectangleEdge edge, double value, String label, Font font) {
		if (label == null || Double.isNaN(value) || !axis.getRange().contains(value)) {
			return null;
		}
		Font usedFont = font != null ? font : axis.getTickLabelFont();
		g2.setFont(usedFont);
		FontMetrics metrics = g2.getFontMetrics(usedFont);
		double width = metrics.stringWidth(label) + 2 * PADDING;
		double height = metrics.getHeight() + 2 * PADDING;
		double at = axis.valueToJava2D(value, dataArea, edge);
		Rectangle2D box;
		if (RectangleEdge.isTopOrBottom(edge)) {
			// centred on the value, on the outer side of the axis line
			double x = Math.max(plotArea.getMinX(), Math.min(at - width / 2, plotArea.getMaxX() - width));
			double y = edge == RectangleEdge.TOP ? cursor - height : cursor;
			box = new Rectangle2D.Double(x, y, width, height);
		} else {
			double y = Math.max(plotArea.getMinY(), Math.min(at - height / 2, plotArea.getMaxY() - height));
			double x = edge == RectangleEdge.LEFT ? cursor - width : cursor;
			box = new Rectangle2D.Double(x, y, width, height);
		}
		Paint background = axis.getTickLabelPaint();
		g2.setPaint(background != null ? background : Color.DARK_GRAY);
		g2.fill(box);
		g2.setPaint(Color.WHITE);
		g2.drawString(label, (float) (box.getX() + PADDING), (float) (box.getY() + PADDING + metrics.getAscent()));
		return box;
	}
}
