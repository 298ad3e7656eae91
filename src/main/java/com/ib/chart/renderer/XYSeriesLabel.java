package com.ib.chart.renderer;

import com.ib.chart.data.Datasets;
import com.ib.jolt.util.DontObfuscate;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.annotations.AbstractXYAnnotation;
import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.XYSeriesLabelGenerator;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.TextAnchor;

/**
 * Variation on XYTextAnnotation that will place the text along the line of a series containing x.
 */
@DontObfuscate
public final class XYSeriesLabel extends AbstractXYAnnotation implements XYAnnotation {

	private final XYDataset dataset;
	private final int series;
	private final boolean anchorLeft;
	// dependencies of this instance
	private final XYSeriesLabelGenerator labelGenerator;
	private final XYItemRenderer renderer;

	/**
	 * Construct a label that will be placed for a specific dataset and series.
	 *
	 * @param dataset  the dataset to map the label to.
	 * @param series   the series in the dataset to map the label to.
	 * @param anchorLeft if true the label will expand to the right from a start point
	 *                   to the left of the plot area otherwise it will expand to the left
	 *                   starting on the right-hand side of the plot area.
	 */
	public XYSeriesLabel(XYDataset dataset, int series, boolean anchorLeft, XYSeriesLabelGenerator labelGenerator,
      XYItemRenderer renderer) {
		this.dataset = dataset;
		this.series = series;
		this.anchorLeft = anchorLeft;
		this.labelGenerator = labelGenerator;
		this.renderer = renderer;
	}

	/**
	 * Draw the annotation.
	 *
	 * @param g2     the graphics device.
	 * @param plot   the plot.
	 * @param domainAxis the domain axis.
	 * @param rangeAxis the range axis.
	 * @param dataArea   the data area.
	 */
	@Override
	public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, org.jfree.chart.axis.ValueAxis domainAxis,
      org.jfree.chart.axis.ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
		// Compute a few required properties like the label to use and the Font to use.
		String label = labelGenerator.generateLabel(dataset, series);
		if (label == null) {
			return;
		}
		if (!renderer.isSeriesVisible(series)) {
			return;
		}
		// Uses the label font of the series' first item, falling back to the graphics font.
		Font font = renderer.getItemLabelFont(series, 0);
		if (font == null) {
			font = g2.getFont();
		}

		// The font's point size sets the inset from the plot edge; a 12pt font puts x 12 units
		// inside the edge. If the data area is narrower than that, no label is drawn.
		double textWidth = font.getSize2D();
		if (textWidth > dataArea.getWidth()) {
			return;
		}

		double x;
		if (anchorLeft) {
			x = dataArea.getMinX() + textWidth;
		}
		else {
			x = dataArea.getMaxX() - textWidth;
		}

		// Converts the inset screen position back to a domain value, using the edge that belongs
		// to this particular domain axis.
		double domainX = domainAxis.java2DToValue(x, dataArea, plot.getDomainAxisEdge(plot.getDomainAxisIndex(domainAxis)));

		// do we need to do the text placement or can the series text be skipped?
		int[] neighbors = Datasets.findNeighbors(dataset, series, domainX);
		if (neighbors[0] == -1) {
			// there are no points to the left
			if (neighbors[1] == -1) {
				// .. and no points to the right so a label isn't needed here.
				return;
			}
		}
		// After these checks, a one-sided neighbour can only occur on the side the label is
		// anchored to.
		if (neighbors[1] == -1) {
			// there are no points to the right
			if (anchorLeft) {
				return;
			}
		}
		if (neighbors[0] == -1) {
			// there are no points to the left
			if (!anchorLeft) {
				return;
			}
		}

		double y;
		// Equal indices are treated as an exact hit on a data point.
		if (neighbors[0] == neighbors[1]) {
			y = dataset.getYValue(series, neighbors[0]);
		}
		else if (neighbors[0] == -1) {
			assert anchorLeft;
			// Moves the label onto the series' first point if the inset lies before it. For
			// example, domainX 5 and a first x of 10 give x 10.
			domainX = Math.max(domainX, dataset.getXValue(series, neighbors[1]));
			y = dataset.getYValue(series, neighbors[1]);
		}
		else if (neighbors[1] == -1) {
			assert !anchorLeft;
			domainX = Math.min(domainX, dataset.getXValue(series, neighbors[0]));
			y = dataset.getYValue(series, neighbors[0]);
		}
		else {
			// interpolate along the line between the two neighbours
			double x0 = dataset.getXValue(series, neighbors[0]);
			double x1 = dataset.getXValue(series, neighbors[1]);

			assert x1 != x0;

			double y0 = dataset.getYValue(series, neighbors[0]);
			double lineRise = dataset.getYValue(series, neighbors[1]) - y0;
			// Linear interpolation: points (0,10) and (4,30) at domainX 1 give 10 + 20/4*1 = 15.
			y = y0 + lineRise / (x1 - x0) * (domainX - x0);
		}

		// NaN data values, or NaN from the axis conversion, give no label.
		if (Double.isNaN(domainX) || Double.isNaN(y)) {
			return; //locations couldn't be computed yielding a valid point on plot
		}
    XYTextAnnotation textAnnotation = new XYTextAnnotation(label, domainX, y);
    // The bottom anchor places the text above the line, extending right when anchored left and
    // left when anchored right.
    textAnnotation.setTextAnchor(anchorLeft ? TextAnchor.BOTTOM_LEFT : TextAnchor.BOTTOM_RIGHT);
    // try to style the label the same as the series (that's why we're here)
    Paint seriesPaint = renderer.getSeriesPaint(series);
    // Without a series paint, the annotation keeps its default paint.
    if (seriesPaint != null) {
      textAnnotation.setPaint(seriesPaint);
    }
    textAnnotation.setFont(font);

    textAnnotation.draw(g2, plot, dataArea, domainAxis, rangeAxis, rendererIndex, info);
	}

}
