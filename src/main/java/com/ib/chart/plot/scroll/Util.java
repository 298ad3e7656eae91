package com.ib.chart.plot.scroll;

import com.ib.jolt.gui.components.scroll.FlexibleScrollBar;
import com.ib.jolt.gui.components.scroll.FlexibleScrollBarWithArrows;

import java.awt.BorderLayout;
import java.util.function.Supplier;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.event.AxisChangeEvent;
import org.jfree.chart.event.AxisChangeListener;
import org.jfree.chart.event.PlotChangeEvent;
import org.jfree.chart.event.PlotChangeListener;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;

/**
 * Static helpers that join scrollable plots, their axes and scroll bars.
 */
public final class Util {

	/** Steps of a scroll bar over the whole scrollable bounds. */
	private static final int RESOLUTION = 10000;

	private Util() {
	}

	/** @return the plot's X data bounds, read anew at each call; for an axis' limit supplier */
	public static Supplier<Range> getScrollableDomainBoundsSupplier(XYScrollable plot) {
		return plot::getScrollableDomainBounds;
	}

	/** @return the plot's Y data bounds, read anew at each call; for an axis' limit supplier */
	public static Supplier<Range> getScrollableRangeBoundsSupplier(XYScrollable plot) {
		return plot::getScrollableRangeBounds;
	}

	/**
	 * Puts the chart panel in a new panel, with a horizontal scroll bar under it for the domain
	 * axis and a vertical one right of it for the range axis, as far as scroll support is installed
	 * on them. A scroll bar shows where the axis range lies in the plot's data bounds, and moving
	 * or resizing its thumb pans or zooms the axis.
	 *
	 * @return the new panel, to be added in place of the chart panel
	 */
	public static JComponent addScrollBars(ChartPanel chartPanel, XYPlot plot, XYScrollable scrollable) {
		JPanel result = new JPanel(new BorderLayout());
		result.add(chartPanel, BorderLayout.CENTER);
		if (scrollable.getScrollAxes().contains(AxisType.DOMAIN)) {
			result.add(createScrollBar(plot, plot.getDomainAxis(), false, getScrollableDomainBoundsSupplier(scrollable),
					scrollable), BorderLayout.SOUTH);
		}
		if (scrollable.getScrollAxes().contains(AxisType.RANGE)) {
			result.add(createScrollBar(plot, plot.getRangeAxis(), true, getScrollableRangeBoundsSupplier(scrollable),
					scrollable), BorderLayout.EAST);
		}
		return result;
	}

	private static JComponent createScrollBar(XYPlot plot, ValueAxis axis, boolean vertical, Supplier<Range> bounds,
			XYScrollable scrollable) {
		AxisScrollModel model = new AxisScrollModel(axis, vertical, bounds);
		axis.addChangeListener(model);
		plot.addChangeListener(model);
		model.addChangeListener(model);
		model.update();
		FlexibleScrollBar bar = new FlexibleScrollBar(vertical, model);
		return scrollable.getScrollBarIcons() == null ? bar : new FlexibleScrollBarWithArrows(bar, scrollable.getScrollBarIcons());
	}

	/**
	 * The model of one scroll bar: the whole model is the scrollable bounds (widened by the axis
	 * range where that lies outside), the thumb is the axis range. A vertical bar runs top down, so
	 * its value counts from the upper bound.
	 */
	static final class AxisScrollModel extends DefaultBoundedRangeModel
			implements AxisChangeListener, PlotChangeListener, ChangeListener {

		private static final long serialVersionUID = 1L;

		private final transient ValueAxis axis;
		private final boolean vertical;
		private final transient Supplier<Range> bounds;
		/** the bounds the model was last set from */
		private transient Range total;
		/** set while the model follows the axis, so that the change is not sent back to it */
		private boolean updating;

		AxisScrollModel(ValueAxis axis, boolean vertical, Supplier<Range> bounds) {
			super(0, RESOLUTION, 0, RESOLUTION);
			this.axis = axis;
			this.vertical = vertical;
			this.bounds = bounds;
		}

		/** Sets the model from the axis range and the bounds. */
		void update() {
			Range visible = axis.getRange();
			Range data = bounds.get();
			total = data == null ? visible : Range.combine(data, visible);
			if (total.getLength() <= 0) {
				return;
			}
			int extent = (int) Math.round(visible.getLength() / total.getLength() * RESOLUTION);
			double start = vertical ? total.getUpperBound() - visible.getUpperBound() : visible.getLowerBound() - total.getLowerBound();
			int value = (int) Math.round(start / total.getLength() * RESOLUTION);
			updating = true;
			try {
				setRangeProperties(value, extent, 0, RESOLUTION, getValueIsAdjusting());
			} finally {
				updating = false;
			}
		}

		@Override
		public void axisChanged(AxisChangeEvent event) {
			update();
		}

		@Override
		public void plotChanged(PlotChangeEvent event) {
			if (!updating) {
				update();
			}
		}

		/** The user moved or resized the thumb: the axis follows. */
		@Override
		public void stateChanged(ChangeEvent e) {
			if (updating || total == null || total.getLength() <= 0 || getExtent() <= 0) {
				return;
			}
			double unit = total.getLength() / RESOLUTION;
			double length = getExtent() * unit;
			double lower = vertical ? total.getUpperBound() - getValue() * unit - length : total.getLowerBound() + getValue() * unit;
			updating = true;
			try {
				axis.setRange(new Range(lower, lower + length));
			} finally {
				updating = false;
			}
		}
	}
}
