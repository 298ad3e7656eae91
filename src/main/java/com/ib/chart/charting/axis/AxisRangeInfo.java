package com.ib.chart.charting.axis;

import org.jfree.data.Range;
import org.jfree.data.RangeInfo;

/**
 * The range of an axis as a plot's range info: the axis's base range, without its cache and
 * padding.
 */
class AxisRangeInfo implements RangeInfo {

    private final ChartAxis axis;

    AxisRangeInfo(ChartAxis axis) {
        this.axis = axis;
    }

    @Override
    public double getRangeLowerBound(boolean includeInterval) {
        return ChartAxis.getPlotRange(axis).getLowerBound();
    }

    @Override
    public double getRangeUpperBound(boolean includeInterval) {
        return ChartAxis.getPlotRange(axis).getUpperBound();
    }

    @Override
    public Range getRangeBounds(boolean includeInterval) {
        return ChartAxis.getPlotRange(axis);
    }
}
