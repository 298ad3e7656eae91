package com.ib.chart.plot.scroll;

import com.ib.chart.data.Ranges;
import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.CombinedRangeXYPlot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;

/**
 * Sub plots side by side that share one range axis, scrollable over the data of all of them.
 */
public class ScrollableCombinedRangeXYPlot extends CombinedRangeXYPlot implements XYScrollable {

	private static final long serialVersionUID = 1L;

	private final transient ScrollSupport scrollSupport = new ScrollSupport();

	public ScrollableCombinedRangeXYPlot(ValueAxis rangeAxis) {
		super(rangeAxis);
	}

	@Override
	public Range getScrollableDomainBounds() {
		List<Range> bounds = new ArrayList<>();
		for (Object subplot : getSubplots()) {
			bounds.add(ScrollSupport.domainBounds((XYPlot) subplot));
		}
		return Ranges.union(bounds);
	}

	@Override
	public Range getScrollableRangeBounds() {
		List<Range> bounds = new ArrayList<>();
		for (Object subplot : getSubplots()) {
			bounds.add(ScrollSupport.rangeBounds((XYPlot) subplot));
		}
		return Ranges.union(bounds);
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
}
