package com.ib.chart.charting.axis;

import com.ib.chart.charting.SeriesStyle;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

import solleza.data.MarkerPrice;
import solleza.data.PriceSource;

/**
 * What an axis tells its painter (AxisHelper) about the price markers it shows: which are
 * visible, where their prices come from and in which color they are drawn.
 */
public interface PriceMarkerProvider {

    /** The format of the marker labels; null for the axis's own tick format. */
    NumberFormat getNumberFormat();

    /** The contract whose prices the markers show. */
    Instrument2 getMarketData();

    /** The value the axis prefers to keep in view. */
    double getPreferredValue();

    /** Prices marked beside the ticks. */
    List<AxisPriceLevel> getExtraTicks();

    KeepAlivePreference getKeepAlivePreference();

    PriceSource getMarkerPrice(MarkerType markerType);

    boolean isMarkerVisible(MarkerType markerType);

    SeriesStyle getSeriesStyle();

    ChartColorMgr getColorManager();

    Color getMarkerColor(MarkerType markerType);

    /** The marker's price for the contract; Double.MAX_VALUE while there is none. */
    double getMarkerValue(MarkerPrice markerPrice, Instrument2 marketData);
}
