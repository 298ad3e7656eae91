package com.ib.chart.plot.scroll;

import com.ib.chart.data.Datasets;
import com.ib.chart.data.Ranges;
import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.jfree.chart.plot.XYPlot;
import org.jfree.data.Range;
import org.jfree.data.xy.XYDataset;

/**
 * The state that scrollable plots share: the axes scroll support is installed on and the icons.
 */
final class ScrollSupport {

	private final Set<AxisType> axes = EnumSet.noneOf(AxisType.class);
	private ScrollBarIconProvider icons;

	void install(XYPlot plot, ScrollBarIconProvider icons, Set<AxisType> axes) {
		this.icons = icons;
		this.axes.addAll(axes);
		plot.setDomainPannable(this.axes.contains(AxisType.DOMAIN));
		plot.setRangePannable(this.axes.contains(AxisType.RANGE));
	}

	void uninstall(XYPlot plot) {
		axes.clear();
		icons = null;
		plot.setDomainPannable(false);
		plot.setRangePannable(false);
	}

	Set<AxisType> getAxes() {
		return Collections.unmodifiableSet(axes);
	}

	ScrollBarIconProvider getIcons() {
		return icons;
	}

	/** @return the union of the scrollable X bounds of the plot's datasets */
	static Range domainBounds(XYPlot plot) {
		List<Range> bounds = new ArrayList<>();
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			XYDataset dataset = plot.getDataset(i);
			if (dataset != null) {
				bounds.add(Datasets.getScrollableDomainBounds(dataset));
			}
		}
		return Ranges.union(bounds);
	}

	/** @return the union of the scrollable Y bounds of the plot's datasets */
	static Range rangeBounds(XYPlot plot) {
		List<Range> bounds = new ArrayList<>();
		for (int i = 0; i < plot.getDatasetCount(); i++) {
			XYDataset dataset = plot.getDataset(i);
			if (dataset != null) {
				bounds.add(Datasets.getScrollableRangeBounds(dataset));
			}
		}
		return Ranges.union(bounds);
	}
}
