package com.ib.chart.plot.scroll;

import com.ib.jolt.gui.components.scroll.ScrollBarIconProvider;

import java.util.Set;

import org.jfree.data.Range;

/**
 * An XY plot that can be scrolled: it knows the bounds of its data that scroll bars move over,
 * and on which axes scroll bars are wanted.
 */
public interface XYScrollable {

	/** @return the X bounds of all the plot's data, or null if there is none */
	Range getScrollableDomainBounds();

	/** @return the Y bounds of all the plot's data, or null if there is none */
	Range getScrollableRangeBounds();

	/**
	 * Asks for scroll bars on the given axes, and lets the user pan those axes with the mouse.
	 * @param icons the icons of the scroll bars
	 */
	void installScrollSupport(ScrollBarIconProvider icons, Set<AxisType> axes);

	/** @return the axes that scroll support is installed on; empty before installScrollSupport */
	Set<AxisType> getScrollAxes();

	/** @return the scroll bar icons given to installScrollSupport, or null */
	ScrollBarIconProvider getScrollBarIcons();
}
