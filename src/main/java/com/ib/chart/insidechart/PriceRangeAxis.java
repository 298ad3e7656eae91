package com.ib.chart.insidechart;

import java.awt.Color;

import jcolumn.TickerColumn;

import org.jfree.chart.axis.NumberAxis;

/**
 * The value axis of the inside chart: it spans the values of one scanner column over the rows, and
 * its tick labels are white on the black chart.
 */
public class PriceRangeAxis extends NumberAxis {
    private TickerColumn column;

    public PriceRangeAxis() {
        setAutoRange(false);
        setAxisLineVisible(false);
        setTickLabelPaint(Color.WHITE);
        setTickLabelFont(ChartFonts.tickFont());
    }

    public TickerColumn getColumn() {
        return column;
    }

    /** Sets the column whose values the axis spans. */
    public void setColumn(TickerColumn column) {
        this.column = column;
    }

    /**
     * Sets the span of the values. Rows that all hold the same value, or none, give an empty span,
     * which an axis cannot show: it is widened by one unit on each side (by 1% of the value when
     * that is larger), so 5 to 5 becomes 4 to 6.
     */
    @Override
    public void setRange(double lower, double upper) {
        if (upper <= lower) {
            double pad = Math.max(1.0, Math.abs(lower) / 100.0);
            lower -= pad;
            upper = lower + 2 * pad;
        }
        super.setRange(lower, upper);
    }
}
