package com.ib.chart.plot.scroll;

import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;
import com.ib.jolt.util.Destroyable;

import java.util.Set;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * An XY plot that scroll bars can move over its data (see {@link Util#addScrollBars}).
 */
public class ScrollableXYPlot extends XYPlot implements XYScrollable, Destroyable {

	private static final long serialVersionUID = 1L;

	/** Default distance, in pixels, from a data point within which its tooltip is shown. */
	private static final double TOOLTIP_THRESHOLD = 10.0;

	private final transient ScrollSupport scrollSupport = new ScrollSupport();

	private final transient SeriesHighlighter highlighter = new SeriesHighlighter();

	public ScrollableXYPlot(ValueAxis domainAxis, ValueAxis rangeAxis, XYItemRenderer renderer) {
		super(null, domainAxis, rangeAxis, renderer);
	}

	/** @return how the highlighted (crosshair) item of this plot is labelled */
	public SeriesHighlighter getHighlighter() {
		return highlighter;
	}

	/** @return the distance, in pixels, from a data point within which its tooltip is shown */
	protected double getTooltipThreshold() {
		return TOOLTIP_THRESHOLD;
	}

	@Override
	public Range getScrollableDomainBounds() {
		return ScrollSupport.domainBounds(this);
	}

	@Override
	public Range getScrollableRangeBounds() {
		return ScrollSupport.rangeBounds(this);
	}

	@Override
	public void installScrollSupport(ScrollBarIconProvider icons, Set<AxisType> axes) {
		scrollSupport.install(this, icons, axes);
	}

	@Override
	public Set<AxisType> getScrollAxes() {
		return scrollSupport.getAxes();
	}

	@Override
	public ScrollBarIconProvider getScrollBarIcons() {
		return scrollSupport.getIcons();
	}

	/**
	 * Takes the scroll support off and stops listening to the datasets, so that they no longer
	 * hold this plot.
	 */
	@Override
	public void destroy() {
		scrollSupport.uninstall(this);
		for (int i = 0; i < getDatasetCount(); i++) {
			XYDataset dataset = getDataset(i);
			if (dataset != null) {
				dataset.removeChangeListener(this);
			}
		}
	}
}
