/*
 * Draws term-structure series as lines, taking the selected-point shape and each series' stroke
 * from the owning TermStructureChart. Every item reaches the renderer. Each segment joins the
 * current point to the nearest earlier point whose x and y are both numbers, so NaN gaps are
 * bridged. Segments are mapped to screen space for the plot orientation, clipped to the data area
 * and drawn; a segment outside that area leaves the working line set to NaN.
 */
package app.talredor;

import com.ib.chart.renderer.SelectedXYLineAndShapeRenderer;
import com.ib.jolt.geom.Rectangles;

import brokerage.BaseChart;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

class ChartRenderer extends SelectedXYLineAndShapeRenderer {

	final TermStructureChart owner;
	
	ChartRenderer(TermStructureChart owner) {
		this.owner = owner;
	}

	@Override protected Shape getSelectedItemShape(int series, int item) {
		return owner.createSelectedShape();
	}

	
	@Override public Stroke getItemStroke(int series, int item) {
	    Stroke stroke = owner.getSeriesStroke(series);
	    // This is an identity check: when the owner returns BaseChart.DEFAULT_STROKE, this
	    // renderer's own stroke is used instead; any other stroke, such as the LIVE highlight,
	    // takes precedence.
	    return stroke == BaseChart.DEFAULT_STROKE ? super.getItemStroke(series, item) : stroke;
	}


	// process all items, not only the visible ones
	@Override public XYItemRendererState initialise(Graphics2D g2, Rectangle2D dataArea, XYPlot plot, XYDataset data, PlotRenderingInfo info) {	
		XYItemRendererState state = super.initialise(g2, dataArea, plot, data, info);
	    // Otherwise only items near the visible domain range reach drawItem, and segments that
	    // lead back to off-screen points would be lost.
	    state.setProcessVisibleItemsOnly(false);
	    return state;
	}

	
	@Override protected void drawPrimaryLine(XYItemRendererState state, Graphics2D g2, XYPlot plot, XYDataset data, int pass, int series, int item, ValueAxis domainAxis, ValueAxis rangeAxis, Rectangle2D dataArea) {		
		if (item == 0) return;

		double xx = data.getXValue(series, item);
		double yy = data.getYValue(series, item);

		if (Double.isNaN(yy)) return;
		if (Double.isNaN(xx)) return;

		// run backwards to find the nearest previous item
		// with non-NaN values, then draw the line to it
		double x1 = Double.NaN;
		double y1 = Double.NaN;

		for (int itemBack = item - 1; itemBack >= 0; itemBack--) {
			
			// Reads stop once a numeric pair is found. Example: for item 3 with y NaN at item 2,
			// items 2 and 1 are read, and item 1 starts the segment.
			if (Double.isNaN(y1)
					|| Double.isNaN(x1)) { 
	
				x1 = data.getXValue(series, itemBack);
				y1 = data.getYValue(series, itemBack);
			}
		}
		
		if (Double.isNaN(y1)
	    		|| Double.isNaN(x1)) {
			return;
		} 
		
		RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
		RectangleEdge yAxisLocation = plot.getRangeAxisEdge();
		double transX1 = domainAxis.valueToJava2D(x1, dataArea, xAxisLocation);
		double transY1 = rangeAxis.valueToJava2D(y1, dataArea, yAxisLocation);
		double transX2 = domainAxis.valueToJava2D(xx, dataArea, xAxisLocation);
		double transY2 = rangeAxis.valueToJava2D(yy, dataArea, yAxisLocation);

		if (Double.isNaN(transX1)
				|| Double.isNaN(transY1)
				|| Double.isNaN(transX2)
				|| Double.isNaN(transY2)) {
			return;
		}
		PlotOrientation orientation = plot.getOrientation();

		// Horizontal orientation puts the range value on screen x and the domain value on screen
		// y.
		if (orientation == PlotOrientation.HORIZONTAL) {
			state.workingLine.setLine(transY1, transX1, transY2, transX2);

		} else if (orientation == PlotOrientation.VERTICAL) {
			state.workingLine.setLine(transX1, transY1, transX2, transY2);
		}
		Line2D clippedLine = Rectangles.clip(state.workingLine, dataArea);

		if (clippedLine != null) {
			state.workingLine.setLine(clippedLine);
			// Returning here keeps the drawn segment from being reset to NaN below.
			drawFirstPassShape(g2, pass, series, item, clippedLine);
			return;
		}

		// if we get here, then the line does not (visibly) intersect the data area,
		// so we can set start and end to Double.NaN to prevent drawing of a line
		state.workingLine.setLine(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
	}
}
