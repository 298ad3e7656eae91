package com.ib.chart.axis;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.ui.RectangleEdge;

/**
 * A number axis that marks where the crosshair crosses it: when the axis is a
 * {@link CrosshairOwner} with a crosshair value, that value is drawn on the axis in a filled box,
 * formatted with the highlight format.
 */
public class HighlightingAxis extends ConstrainedRangeNumberAxis {

	private static final long serialVersionUID = 1L;

	private NumberFormat highlightFormat;
	private Color highlightPaint = Color.DARK_GRAY;
	private Color highlightTextPaint = Color.WHITE;

	public HighlightingAxis() {
		this(null);
	}

	public HighlightingAxis(String label) {
		super(label);
	}

	/** @param format formats the crosshair value; null uses the tick format */
	public void setHighlightFormat(NumberFormat format) {
		this.highlightFormat = format;
	}

	public NumberFormat getHighlightFormat() {
		return highlightFormat;
	}

	public void setHighlightPaint(Color background, Color text) {
		this.highlightPaint = background;
		this.highlightTextPaint = text;
	}

	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge,
			PlotRenderingInfo plotState) {
		AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		if (isVisible() && this instanceof CrosshairOwner) {
			Double value = ((CrosshairOwner) this).crosshair().get();
			if (value != null && !value.isNaN() && getRange().contains(value)) {
				drawHighlight(g2, cursor, dataArea, edge, value);
			}
		}
		return state;
	}

	private void drawHighlight(Graphics2D g2, double cursor, Rectangle2D dataArea, RectangleEdge edge, double value) {
		NumberFormat format = highlightFormat != null ? highlightFormat
				: getNumberFormatOverride() != null ? getNumberFormatOverride() : NumberFormat.getNumberInstance();
		String text = format.format(value);
		g2.setFont(getTickLabelFont());
		FontMetrics fm = g2.getFontMetrics();
		double w = fm.stringWidth(text) + 4;
		double h = fm.getHeight();
		double pos = valueToJava2D(value, dataArea, edge);
		double x;
		double y;
		// The box sits on the tick labels' side of the axis line, centred on the crosshair.
		if (RectangleEdge.isTopOrBottom(edge)) {
			x = pos - w / 2;
			y = edge == RectangleEdge.TOP ? cursor - h : cursor;
		} else {
			x = edge == RectangleEdge.LEFT ? cursor - w : cursor;
			y = pos - h / 2;
		}
		g2.setPaint(highlightPaint);
		g2.fill(new Rectangle2D.Double(x, y, w, h));
		g2.setPaint(highlightTextPaint);
		g2.drawString(text, (float) (x + 2), (float) (y + fm.getAscent()));
	}
}
