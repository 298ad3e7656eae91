package com.ib.chart.insidechart;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.Range;
import org.jfree.data.category.CategoryDataset;

/**
 * Renders the inside chart cells by painting the cell entities of the plot.
 */
public class InsideBarEntityRenderer extends StackedBarRenderer {

	/**
	 * The constructor.
	 */
	public InsideBarEntityRenderer() {
		// Draws gridlines and hands each cell to its entity to paint.
		super();

		// Low maximum width; the bars themselves are painted by the
		// cell entities.
		setMaximumBarWidth( 0.1D );
	}

	/**
	 * Set bar width to 7 pixels.
	 */
	@Override
	protected void calculateBarWidth( CategoryPlot plot,
			Rectangle2D dataArea,
			int rendererIndex,
			CategoryItemRendererState state) {
		// Fixed 7 px width, whatever the data area or maximum bar width.
		state.setBarWidth( 7.0 );
	}

	/**
	 * Draw the range gridline, starting slightly above the data area.
	 */
	@Override
	public void drawRangeGridline( Graphics2D g2,
			CategoryPlot plot,
			ValueAxis axis,
			Rectangle2D dataArea,
			double value) {
		int[] flags = InsideChartPlot.getFlags();

		Range range = axis.getRange();
		// Values outside the axis range are skipped so no line falls outside the area.
		if( !range.contains( value) ) {
			return;
		}
		double v = axis.valueToJava2D( value, dataArea, plot.getRangeAxisEdge() );
		// The value maps to x, so gridlines are vertical and start 3 px above the data area.
		Line2D line = new Line2D.Double(
				v, (int) dataArea.getMinY() - 3,
				v, dataArea.getMaxY() );

		Paint paint = plot.getRangeGridlinePaint();
		if( flags == null ) {
			if( paint == null ) {
				// The plot's paint and stroke fall back to the CategoryPlot defaults when unset.
				paint = CategoryPlot.DEFAULT_GRIDLINE_PAINT;
			}
			g2.setPaint( paint );
		}
		Stroke stroke = plot.getRangeGridlineStroke();
		Stroke oldStroke = stroke;
		if( flags == null ) {
			if( stroke == null ) {
				stroke = CategoryPlot.DEFAULT_GRIDLINE_STROKE;
			}
			// The previous stroke is restored after drawing; the paint is not.
			oldStroke = g2.getStroke();
		}
		g2.setStroke( stroke );
		g2.draw( line );
		g2.setStroke( oldStroke );
	}

	/**
	 * Render cell entity.
	 */
	@Override
	public void drawItem( Graphics2D g2,
			CategoryItemRendererState state,
			Rectangle2D dataArea,
			CategoryPlot plot,
			CategoryAxis domainAxis,
			ValueAxis rangeAxis,
			CategoryDataset dataset,
			int row,
			int column,
			int pass) {
		int[] flags = InsideChartPlot.getFlags();

		StandardEntityCollection entities =
				((InsideChartPlot) getPlot()).getEntities();

		if( flags == null && entities == null )
			return;

		// One entity per column index; it must be a CellEntity or the cast fails.
		ChartEntity cell = entities.getEntity( column );
		if( flags == null && cell == null ) {
			return;
		}

		// Draw those entities in inside chart screen coordinates
		((CellEntity) cell).paintEntity( g2, this, state, dataArea );
	}
} // end InsideBarEntityRenderer class
