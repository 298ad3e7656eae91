package com.ib.chart.charting.axis;

import java.awt.Color;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import solleza.data.MarkerPrice;
import solleza.data.PriceSource;

/**
 * The markers an axis of a chart may show at a price: a label on the axis (MARKER, VALUE) or a
 * line across the plot (LINE).
 */
public enum MarkerType {
    LAST(MarkerPrice.LAST_OR_CLOSE, false),
    BID_MARKER(MarkerPrice.BID, false),
    BID_LINE(MarkerPrice.BID, true),
    ASK_MARKER(MarkerPrice.ASK, false),
    ASK_LINE(MarkerPrice.ASK, true),
    LAST_MARKER(MarkerPrice.LAST_OR_CLOSE, false),
    OPEN_INTEREST_MARKER(MarkerPrice.OPEN_INTEREST, false),
    LAST_CLOSE_MARKER(MarkerPrice.CLOSE, false),
    LAST_CLOSE_LINE(MarkerPrice.CLOSE, true),
    LAST_VALUE(MarkerPrice.LAST_OR_CLOSE, false);

    private final PriceSource price;
    private final boolean line;

    MarkerType(PriceSource price, boolean line) {
        this.price = price;
        this.line = line;
    }

    /** Where the marker takes its price from. */
    public PriceSource priceTypes() {
        return price;
    }

    /** True for a line across the plot, false for a label on the axis. */
    public boolean isLine() {
        return line;
    }

    /** The marker's color among the chart's colors: bids up, asks down, the close the axis color. */
    public Color color(ChartColorMgr colors) {
        AdjustableChartColor color;
        switch (this) {
            case BID_MARKER:
            case BID_LINE:
                color = colors.getUpColor();
                break;
            case ASK_MARKER:
            case ASK_LINE:
                color = colors.getDownColor();
                break;
            case LAST_CLOSE_MARKER:
            case LAST_CLOSE_LINE:
                color = colors.getAxisColor();
                break;
            default:
                color = colors.getNeutralColor();
        }
        return color == null ? colors.getForeground() : color.getScreenColor();
    }
}
