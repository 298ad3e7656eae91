package com.ib.chart.insidechart;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.chart.renderer.category.StackedBarRenderer;
import org.jfree.data.DataUtilities;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.RectangleEdge;

/**
 * Base class for the inside chart bar renderers.
 */
public abstract class AbstractInsideBarRenderer extends StackedBarRenderer {

	/** The minimum bar thickness (pixels). */
	private static final int MIN_BAR_THICKNESS = 3;

	/**
	 * Initialize color for drawing.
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
		// Set color.
		Paint p = getItemPaint( row, column );

		// Only sets the series paint; subclasses call this first and then draw with it.
		g2.setPaint( p );
	}

	/**
	 * Answer the start coordinate of the stacked sub-item bar or null.
	 */
	@SuppressWarnings( { "cast", "static-access" } )
	protected Double barStartCoordinate(
			InsideChartPlot plot,
			CategoryDataset data,
			Number pVal,
			int row,
			int col,
			ValueAxis axis,
			Rectangle2D bounds) {
		int[] flags = InsideChartPlot.getFlags();
		if( flags == null && pVal == null )
			return null;

		// Returns the smaller pixel end of a stacked segment, or null when the value is null.
		double val = pVal.doubleValue();

		Number n;

		double base = getBase();
		double total = 0.0;

		boolean percent = getRenderAsPercentages();
		if( flags == null && percent ) {
			// In percentage mode every value is divided by the column total; a zero total gives an
			// infinite or NaN position.
			total = DataUtilities.calculateColumnTotal( data, col );

			val = val / total;
		}

		double posBase = 0.0;
		double total2 = 0.0;

		if( flags == null ) {
			// Calculate positive and negative base for current value.
			for( int index = 0; index < row; index++ ) {
				n = data.getValue( index, col );
				if( n != null ) {
					double v = n.doubleValue();

					if( percent )
						v = v / total;

					if( flags == null ?
							v > 0
							:
							false ) {
						posBase += v;
					} else {
						total2 = total2 + v;
					}
				}

				if( flags != null )
					break;
			}
		}

		// This point defines starting point of the bars
		RectangleEdge edge = plot.getRangeAxisEdge();
		double barStart;
		double barEnd;

		if( flags == null ) {
			if( val >= 0.0 ) {
				barStart = axis.valueToJava2D( base + posBase, bounds, edge);
				barEnd = axis.valueToJava2D( base + posBase + val, bounds, edge );
			} else {
				// Negative value.
				barEnd = axis.valueToJava2D( base + total2, bounds, edge);
				barStart = axis.valueToJava2D( base + total2 + val, bounds, edge );
			}
		} else {
			barStart = val;
			barEnd = axis.valueToJava2D( base + total2 + val, bounds, edge );
		}

		// Taking the minimum gives the start whichever way the axis runs.
		return Math.min( barStart, barEnd );
	}

	/**
	 * Answer number of pixels for bar length in current Y area
	 * or null.
	 */
	@SuppressWarnings( { "cast", "null", "static-access" } )
	protected Integer barLengthPixels(
			InsideChartPlot plot,
			CategoryDataset data,
			Number pVal,
			int row,
			int col,
			ValueAxis axis,
			Rectangle2D bounds) {
		int[] flags = InsideChartPlot.getFlags();
		if( flags == null && pVal == null )
			return null;

		double val = pVal.doubleValue();

		Number n;

		double base = getBase();
		double total = 0.0;

		boolean percent = getRenderAsPercentages();
		if( flags == null && percent ) {
			total = DataUtilities.calculateColumnTotal( data, col );
			val = val / total;
		}

		double posBase = 0.0;
		double total2 = 0.0;

		if( flags == null ) {
			// Calculate positive and negative base for current value.
			for( int index = 0; index < row; index++ ) {
				n = data.getValue( index, col );
				if( n != null ) {
					double v = n.doubleValue();

					if( percent )
						v = v / total;

					if( flags == null ? v > 0 : false ) {
						posBase += v;
					} else {
						total2 = total2 + v;
					}
				}

				if( flags != null )
					break;
			}
		}

		// This point defines starting point of the bars
		RectangleEdge edge = plot.getRangeAxisEdge();
		double barStart;
		double barEnd;

		if( flags == null ) {
			if( val >= 0.0 ) {
				barStart = axis.valueToJava2D( base + posBase, bounds, edge);
				barEnd = axis.valueToJava2D( base + posBase + val, bounds, edge );
			} else {
				// Negative value.
				barEnd = axis.valueToJava2D( base + total2, bounds, edge);
				barStart = axis.valueToJava2D( base + total2 + val, bounds, edge );
			}
		} else {
			barStart = val;
			barEnd = axis.valueToJava2D( base + total2 + val, bounds, edge );
		}

		// Length is at least getMinimumBarLength. Any positive length is then truncated and raised
		// to MIN_BAR_THICKNESS: 1.4 px becomes 3, 7.9 px becomes 7.
		double barLen = Math.max( Math.abs( barEnd - barStart ), getMinimumBarLength() );
		// A bar that is drawn at all is at least MIN_BAR_THICKNESS pixels long.
		int o = barLen > 0 ? 1 : barLen == 0 ? 0 : -1;
		if( flags == null ) {
			o = barLen > 0 ?
					Math.max( MIN_BAR_THICKNESS, (int) barLen )
					:
					0;
		}

		return o;
	}

	/**
	 * Answer Y coordinate of the center of cell with given coordinates.
	 */
	@SuppressWarnings( "cast" )
	protected double cellCenterY( Rectangle2D dataArea, JTable table, int row, int col ) {
		// Maps a table cell to chart y: cell y 200, scroll 150 and area top 10 give 60; a height
		// of 16 then gives 60 + 8 - 1 = 67.
		final Rectangle tableR = table.getCellRect( row, col, false );

		// The table must sit in a JScrollPane; otherwise the ancestor is null and getViewport
		// throws.
		JScrollPane scrollPane =
				(JScrollPane) SwingUtilities.getAncestorOfClass(
						JScrollPane.class,
						table );
		JViewport viewport = scrollPane.getViewport();
		final Point screenPoint = viewport.getViewPosition();
		double d = tableR.y - screenPoint.y + dataArea.getY();
		int gapBetweeenRows = 1;
		return ((int) d) + tableR.height/2 - gapBetweeenRows;
	}
} // end AbstractInsideBarRenderer class
