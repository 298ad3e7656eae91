/*
 * Draws each stacked bar item of the inside chart as a small filled circle at the outer end of its
 * bar, and joins it with a line to the marker of the nearest earlier column that has a value in
 * the same row. barStartCoordinate and barLengthPixels, inherited from AbstractInsideBarRenderer,
 * give the horizontal extent. cellCenterY aligns the marker vertically with a table row, and the
 * column index serves as that row.
 */
package com.ib.chart.insidechart;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import javax.swing.JTable;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;

public class InsideBarMarkerRenderer extends AbstractInsideBarRenderer {

	/** Draw marker in this color. */
	private final Color color;

	public
	InsideBarMarkerRenderer(
			Color aColor ) {
		color = aColor;
	}

	/** {@inheritDoc} */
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
		// The super call sets the item paint; the marker color set below replaces it before
		// anything is drawn.
		super.drawItem( g2, state, dataArea,
				plot, domainAxis, rangeAxis, dataset, row, column, pass );

		InsideChartPlot iPlot = (InsideChartPlot) plot;
		JTable table = iPlot.getTable();
		int y = (int) cellCenterY( dataArea, table, column, 0 );

		Number pVal = dataset.getValue( row, column );
		if( pVal == null )
			return;

		Double barStart = barStartCoordinate(
				iPlot, dataset, pVal, row, column, rangeAxis, dataArea );
		Integer barLen = barLengthPixels(
				iPlot, dataset, pVal, row, column, rangeAxis, dataArea );

		if( barStart == null || barLen == null )
			return;

		// A non-negative value puts the marker at the far end of the bar, for example start 100
		// plus length 20 gives 120; a negative value keeps it at the start coordinate.
		int x = barStart.intValue();

		double val = pVal.doubleValue();
		if( val >= 0.0D ) {
			x += barLen;
		}
		x = (int) Math.min( x, dataArea.getMaxX() );

		final Stroke oldIAStroke = g2.getStroke();
		g2.setStroke( DEFAULT_STROKE );

		// Draw marker.
		g2.setPaint( color );
		// Keeps the 4-pixel circle inside the area, so with a right edge of 300 an x of 298
		// becomes 296.
		if( x > dataArea.getMaxX() - 4D )
			x = (int) (dataArea.getMaxX() - 4D);

		g2.fillOval( x, y, 4, 4 );

		// Connect the marker with the one of the nearest previous cell.
		if( column > 0 ) {
			// Find the nearest previous cell having a value
			for( int c = column - 1; c >= 0; c-- ) {
				pVal = dataset.getValue( row, c );
				if( pVal == null )
					continue;

				barStart = barStartCoordinate(
						iPlot, dataset, pVal, row, c, rangeAxis, dataArea );
				barLen = barLengthPixels(
						iPlot, dataset, pVal, row, c, rangeAxis, dataArea );
				// If the earlier column's coordinates are unavailable, the search stops and no
				// connecting line is drawn.
				if( barStart == null || barLen == null )
					break;

				int y1 = (int) cellCenterY( dataArea, table, c, 0 );
				int x1 = barStart.intValue();
				val = pVal.doubleValue();
				if( val >= 0.0D ) {
					x1 += barLen;
				}
				x1 = (int) Math.min( x1, dataArea.getMaxX() );

				if( x1 > dataArea.getMaxX() - 4D )
					x1 = (int) (dataArea.getMaxX() - 4D);

				// The +2 offsets join the centers of the two 4×4 circles.
				g2.drawLine( x + 2, y + 2, x1 + 2, y1 + 2 );

				break;
			}
		}

		// Restores the stroke saved before the marker was drawn; returns before that point never
		// changed it.
		g2.setStroke( oldIAStroke );
	}
} // end InsideBarMarkerRenderer class
