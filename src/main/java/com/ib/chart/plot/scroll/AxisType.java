package com.ib.chart.plot.scroll;

/**
 * The axes of an XY plot that scroll support can be installed on.
 */
public enum AxisType {
	/** the X axis */
	DOMAIN,
	/** the Y axis */
	RANGE
}
