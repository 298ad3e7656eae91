/*
 * Renders volatility curves in a JFreeChart XYPlot, and the global EditMode flags switch its
 * behaviour. updateSeriesStyle sets the stroke and colour of series 0 from a curve's volatility
 * source and its hover or selection state. drawItem routes each item per pass. While editing, it
 * records crosshair points and draws item shapes on the line pass. Otherwise series 0 and 24
 * upward get lines and crosshair points, and the other series get lines on the line pass and
 * shapes and error bars, through drawSecondaryPass, on the item pass.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.chart.renderer.ClippingXYLineAndShapeRenderer;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.control.ChartController;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.CrosshairState;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRendererState;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;
import org.jfree.util.ShapeUtilities;

/**
 * Custom class to paint a model curve, optionally with error bars.
 */
public class ModelRenderer extends ClippingXYLineAndShapeRenderer {

	/**
	 * Supplies the settings that switch error bars on when edit mode is enabled.
	 */
	ChartController	controller	= null;


	public ModelRenderer(ChartController controller) { this.controller = controller; }

	/**
	 * Styles only series index 0; the false arguments set stroke and paint without sending a
	 * renderer change event.
	 */
	public void updateSeriesStyle(CurveModel expirySeries) {

		BasicStroke stroke = CurveStyle.DEFAULT_STROKE;
		boolean isEditing = EditMode.isEditing();
		Color color = CurveStyle.DEFAULT_COLOR;


		// Only TICK_VOLCRV curves, or TICK_VSIV curves while not editing, can take the hover or
		// selection style; every other curve keeps the defaults.
		if (expirySeries.getVolSource() == VolSource.TICK_VOLCRV
				|| !isEditing && expirySeries.getVolSource() == VolSource.TICK_VSIV) {
			switch (expirySeries.getMode()) {

				case MOUSE_OVER :
					stroke = CurveStyle.ALT_STROKE;
					color = CurveStyle.ALT_COLOR;
					break;
				case SELECTED :
					stroke = CurveStyle.HIGHLIGHT_STROKE;
					color = CurveStyle.HIGHLIGHT_COLOR;
					break;
				default :
					break;
			}

			// This undoes whatever the switch chose, so while editing every curve is drawn with
			// the default stroke and colour whatever its source or mode.
			if (isEditing) {
				stroke = CurveStyle.DEFAULT_STROKE;
				color = CurveStyle.DEFAULT_COLOR;
			}
		}
		
		setSeriesStroke(0, stroke, false);
		setSeriesPaint(0, color, false);
	}

	@Override
	public void drawItem(Graphics2D g2, XYItemRendererState state, Rectangle2D dataArea, PlotRenderingInfo info,
			XYPlot plot, ValueAxis domainAxis, ValueAxis rangeAxis, XYDataset dataset, int series, int item,
			CrosshairState crosshairState, int pass) {

		boolean isEditing = EditMode.isEditing();

		// Hidden items return before any crosshair or entity work, so they get neither.
		if (!getItemVisible(series, item))
			return;

		// No connecting lines are drawn while editing. This path reads info's owner directly, so
		// it needs a non-null PlotRenderingInfo.
		if (isEditing) {
			updateCrosshairPoint(plot, dataset, series, item, domainAxis, dataArea, rangeAxis, crosshairState,
					info.getOwner().getEntityCollection());
			if (isLinePass(pass)) {
				drawSecondaryPass(g2, plot, dataset, pass, series, item, domainAxis, dataArea, rangeAxis, crosshairState,
						info.getOwner().getEntityCollection());
			}
			return;
		}

		// series 0 and the series from 24 on are drawn as lines without item shapes
		if (series == 0 || series >= 24) {
			drawPrimaryLine(state, g2, plot, dataset, pass, series, item, domainAxis, rangeAxis, dataArea);

			// These series never get shapes; the item pass only updates the crosshair and, when
			// rendering info exists, adds an entity.
			if (isItemPass(pass)) {
				EntityCollection entities = null;
				if (info != null) entities = info.getOwner().getEntityCollection();
				updateCrosshairPoint(plot, dataset, series, item, domainAxis, dataArea, rangeAxis, crosshairState, entities);
			}
			return;
		}

		// The line segment is drawn only when the item's line is visible; shapes and error bars
		// wait for the item pass.
		if (isLinePass(pass)) {
			if (getItemLineVisible(series, item)) {
				drawPrimaryLine(state, g2, plot, dataset, pass, series, item, domainAxis, rangeAxis, dataArea);
			}
			return;
		}

		if (isItemPass(pass)) {

			EntityCollection entities = null;
			if (info != null) entities = info.getOwner().getEntityCollection();
			drawSecondaryPass(g2, plot, dataset, pass, series, item, domainAxis, dataArea, rangeAxis, crosshairState, entities);
		}

	}

	/**
	 * Draws individual points on a curve.
	 */
	protected void drawSecondaryPass(Graphics2D g2, XYPlot plot, XYDataset dataset, int pass, int series, int item,
			ValueAxis domainAxis, Rectangle2D dataArea, ValueAxis rangeAxis, CrosshairState crosshairState, EntityCollection entities) {

		boolean isEnabled = EditMode.isEnabled();
		double x1 = dataset.getXValue(series, item);
		double y1 = dataset.getYValue(series, item);

		// Items with a NaN y value are skipped; a NaN x value is let through only when edit mode
		// is disabled.
		if (!Double.isNaN(y1) && (!isEnabled || !Double.isNaN(x1))) {
			PlotOrientation orientation = plot.getOrientation();
			RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
			RectangleEdge yAxisLocation = plot.getRangeAxisEdge();
			// Data values become pixels on the plot's axis edges. For example, a linear domain
			// axis from 0 to 100 across a 400-pixel area starting at 0 maps x1 = 25 to transX1 =
			// 100.
			double transX1 = domainAxis.valueToJava2D(x1, dataArea, xAxisLocation);
			double transY1 = rangeAxis.valueToJava2D(y1, dataArea, yAxisLocation);

			Shape shape = null;

			if (!isEnabled || getItemShapeVisible(series, item)) {
				shape = getItemShape(series, item);
				if (!isEnabled) {
					if (orientation == PlotOrientation.HORIZONTAL) {
						shape = ShapeUtilities.createTranslatedShape(shape, transX1, transY1);
					}
				} else if (orientation == PlotOrientation.HORIZONTAL) {
					shape = ShapeUtilities.createTranslatedShape(shape, transY1, transX1);
				} else if (orientation == PlotOrientation.VERTICAL) {
					shape = ShapeUtilities.createTranslatedShape(shape, transX1, transY1);
				}

				// A shape that misses the data area gets no drawing and no error bar, but the
				// crosshair and entity steps below still run.
				if (shape.intersects(dataArea)) {

					if (isEnabled) {
						boolean filled = getItemShapeFilled(series, item);

						// Fill and outline fall back to the series paint unless useFillPaint or
						// useOutlinePaint is set.
						if (filled) {
							if (getUseFillPaint()) {
								g2.setPaint(getItemFillPaint(series, item));
							} else {
								g2.setPaint(getItemPaint(series, item));
							}
							g2.fill(shape);
						}

						if (getDrawOutlines()) {

							if (getUseOutlinePaint()) {
								g2.setPaint(getItemOutlinePaint(series, item));
							} else {
								g2.setPaint(getItemPaint(series, item));
							}
							g2.setStroke(getItemOutlineStroke(series, item));
							g2.draw(shape);

						}
					}

					// The dataset is cast to CurveModel here, so any dataset reaching this point
					// must be one; transX1 becomes the bar's horizontal pixel position.
					if (!isEnabled || controller.getSettings().isErrorBarsEnabled()) {
						drawErrorBar(g2, series, item, dataArea, rangeAxis, y1, orientation, yAxisLocation, transX1, (CurveModel) dataset);
					}
				}
			}

			double xx = transX1;
			double yy = transY1;
			if (!isEnabled) {
				yy = transX1;
			} else if (orientation == PlotOrientation.HORIZONTAL) {
				xx = transY1;
				yy = transX1;
			}

			boolean labelVisible = isItemLabelVisible(series, item);
			int domainAxisIndex = labelVisible ? 1 : 0;
			if (isEnabled) {
				if (labelVisible) {
					// The last argument marks negative values, so the label takes the renderer's
					// negative item label position.
					drawItemLabel(g2, orientation, dataset, series, item, xx, yy, y1 < 0.0);
				}
				domainAxisIndex = plot.getDomainAxisIndex(domainAxis);
			}

			int rangeAxisIndex = plot.getRangeAxisIndex(rangeAxis);
			updateCrosshairValues(crosshairState, x1, y1, domainAxisIndex, rangeAxisIndex, transX1, transY1,
					plot.getOrientation());

			// The entity is added only when rendering info supplied a collection and the anchor
			// point lies inside the data area.
			if (entities != null) {
				if (dataArea.contains(xx, yy)) {
					addEntity(entities, shape, dataset, series, item, xx, yy);
				}
			}
		}
	}

	/**
	 * Updates the crosshair values and adds the item entity without drawing a shape.
	 */
	protected void updateCrosshairPoint(XYPlot plot, XYDataset dataset, int series, int item, ValueAxis domainAxis,
			Rectangle2D dataArea, ValueAxis rangeAxis, CrosshairState crosshairState, EntityCollection entities) {

		boolean isEditing = EditMode.isEditing();
		// The shape stays null, so addEntity uses a circle of the renderer's entity radius around
		// the anchor as the hit area.
		Shape shape = null;
		double x1 = dataset.getXValue(series, item);
		double y1 = dataset.getYValue(series, item);

		if (!Double.isNaN(y1) && (isEditing || !Double.isNaN(x1))) {

			PlotOrientation orientation = plot.getOrientation();
			RectangleEdge xAxisLocation = plot.getDomainAxisEdge();
			RectangleEdge yAxisLocation = plot.getRangeAxisEdge();
			double transX1 = domainAxis.valueToJava2D(x1, dataArea, xAxisLocation);
			double transY1 = rangeAxis.valueToJava2D(y1, dataArea, yAxisLocation);

			double xx = transX1;
			double yy = transY1;

			if (isEditing) {
				yy = transX1;
			} else if (orientation == PlotOrientation.HORIZONTAL) {
				xx = transY1;
				yy = transX1;
			}

			// Unlike drawSecondaryPass, this always passes the plot's real indices for both axes
			// to the crosshair.
			int domainAxisIndex = plot.getDomainAxisIndex(domainAxis);
			int rangeAxisIndex = plot.getRangeAxisIndex(rangeAxis);
			updateCrosshairValues(crosshairState, x1, y1, domainAxisIndex, rangeAxisIndex, transX1, transY1,
					plot.getOrientation());

			if (entities != null) {
				if (dataArea.contains(xx, yy)) {
					addEntity(entities, shape, dataset, series, item, xx, yy);
				}
			}
		}
	}

	/**
	 * Draws the error bar of an item; ends that lie inside the range axis get a cap.
	 */
	private void drawErrorBar(Graphics2D g2, int series, int item, Rectangle2D dataArea, ValueAxis rangeAxis, double valueY,
			PlotOrientation orientation, RectangleEdge yAxisLocation, double transY1, CurveModel dataset) {

		Double errorValue = dataset.getErrorValue(series, item);
		boolean isEnabled = EditMode.isEnabled();

		// A null error value means the item has no bar, and nothing is drawn.
		if (errorValue != null) {

			boolean isTop = true;
			boolean isBottom = true;
			double transX1 = 0;
			double transX2 = 0;

			// In edit mode, transX1 and transX2 hold the top and bottom ends in range-axis pixels,
			// and an end past the axis bound is clamped to it and loses its cap. For y = 0.30,
			// error 0.05 and upper bound 0.32, the top is drawn at 0.32 with no cap, while the
			// bottom at 0.25 keeps its cap.
			if (!isEnabled) {
				transX1 = valueY + errorValue;
			} else if (valueY + errorValue > rangeAxis.getRange().getUpperBound()) {
				isTop = false;
				transX1 = rangeAxis.valueToJava2D(rangeAxis.getRange().getUpperBound(), dataArea, yAxisLocation);
			} else {
				transX1 = rangeAxis.valueToJava2D(valueY + errorValue, dataArea, yAxisLocation);
			}

			if (!isEnabled) {
				transX2 = valueY + errorValue;
			} else if (valueY - errorValue < rangeAxis.getRange().getLowerBound()) {
				isBottom = false;
				transX2 = rangeAxis.valueToJava2D(rangeAxis.getRange().getLowerBound(), dataArea, yAxisLocation);
			} else {
				transX2 = rangeAxis.valueToJava2D(valueY - errorValue, dataArea, yAxisLocation);
			}
			
			Line2D line = new Line2D.Double();
			// x starts at the item's domain pixel, received as transY1. In edit mode first-side
			// series move half a pixel left and second-side series half a pixel right, so a
			// first-side bar and a second-side bar at the same x sit one pixel apart.
			double x = transY1;

			if (!isEnabled) {
				if (dataset.isFirstSide(series)) {
					x = transY1 + 0.5f;
				}
			}
			else if (dataset.isFirstSide(series)) {
				x = transY1 - 0.5f;

			}
			else if (dataset.isSecondSide(series)) {
				x = transY1 + 0.5f;

			}

			// For a horizontal plot in edit mode the bar runs across with caps 10 pixels tall, and
			// the method returns before the vertical drawing below.
			if (orientation == PlotOrientation.HORIZONTAL) {
				line.setLine(transX2, x, transX1, x);
				g2.draw(line);
				if (isEnabled && isBottom) {
					line.setLine(transX2, x - 5, transX2, x + 5);
					g2.draw(line);
				}
				if (isEnabled && !isTop)
					return;
				line.setLine(transX1, x - 5, transX1, x + 5);
				g2.draw(line);
				if (isEnabled)
					return;
			}

			// The vertical bar gets caps 10 pixels wide, from x - 5 to x + 5.
			line.setLine(x, transX2, x, transX1);
			g2.draw(line);
			if (isEnabled && isTop) {
				line.setLine(x - 5, transX1, x + 5, transX1);
				g2.draw(line);
			}
			if (!isEnabled || isBottom) {
				line.setLine(x - 5, transX2, x + 5, transX2);
				g2.draw(line);
			}
		}
	}

	@Override
	protected void updateCrosshairValues(CrosshairState crosshairState, double x, double y, int domainAxisIndex,
			int rangeAxisIndex, double transX, double transY, PlotOrientation orientation) {

		super.updateCrosshairValues(crosshairState, x, y, domainAxisIndex, rangeAxisIndex, transX, transY, orientation);
	}

}
