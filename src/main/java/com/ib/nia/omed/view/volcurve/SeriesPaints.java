package com.ib.nia.omed.view.volcurve;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.DefaultDrawingSupplier;

/**
 * The paints and shapes of the series of the volatility charts: a base shape a model, a color a
 * series of the curve model's layout, and the shapes of the primary and secondary markers.
 */
final class SeriesPaints {

	static final Paint DEFAULT_PAINT = Color.GRAY;

	static final Shape PRIMARY_MARKER_SHAPE = new Rectangle2D.Double(-4, -4, 8, 8);

	static final Shape SECONDARY_MARKER_SHAPE = new Ellipse2D.Double(-4, -4, 8, 8);

	private static final Shape[] SHAPES = DefaultDrawingSupplier.createStandardSeriesShapes();

	private static final Paint[] COLORS = DefaultDrawingSupplier.DEFAULT_PAINT_SEQUENCE;

	private SeriesPaints() {
	}

	/**
	 * @return the base shape of the model at that index of the chart
	 */
	static Shape shapeFor(int index) {
		return SHAPES[index % SHAPES.length];
	}

	/**
	 * @return the color of the series of the curve model's layout
	 */
	static Paint seriesColor(int series) {
		return series == 0 ? Color.BLUE : COLORS[series % COLORS.length];
	}
}
