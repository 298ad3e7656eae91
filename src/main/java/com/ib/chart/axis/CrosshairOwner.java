package com.ib.chart.axis;

import com.ib.jolt.util.Holder;

/**
 * An axis that shows where the crosshair crosses it. The value is in data space; NaN means the
 * crosshair is not on the chart.
 */
public interface CrosshairOwner {

	/** @return the holder of the crosshair value of this axis */
	Holder<Double> crosshair();
}
