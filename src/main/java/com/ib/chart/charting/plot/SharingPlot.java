package com.ib.chart.charting.plot;

import java.util.Date;
import java.util.List;

import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.TrendlineShareMode;

import jutils.AccountNumberParser;

/**
 * A chart plot that draws shared trendlines and markers: its settings, whether it was disposed,
 * when the user last worked on it and the panel it draws on.
 */
public interface SharingPlot {

    /** Markers older than this many days expire. */
    int EXPIRY_DAYS = 90;

    /** The panel a plot draws on. */
    interface Panel {
        /** Redraws from the shares as they are. */
        void refresh();

        /** Takes the shares up anew (bar2Sync: from the deferred sync), then redraws. */
        void update(boolean bar2Sync);
    }

    TwsChartSettings settings();

    boolean isDisposed();

    Panel chartPanel();

    /** When the user last worked on the plot (ms); 0 if never. */
    double lastActivityTime();

    /** The settings let go of the empty lists their own (distinct) shares hold. */
    static void releaseSettings(TwsChartSettings settings) {
        settings.annotationShares(TrendlineShareMode.DISTINCT).values().removeIf(List::isEmpty);
        settings.markerShares(TrendlineShareMode.DISTINCT).values().removeIf(List::isEmpty);
    }

    /** The day number before which markers expire. */
    static int expiryThreshold() {
        return AccountNumberParser.dayNumber(new Date(System.currentTimeMillis() - EXPIRY_DAYS * 86400000L));
    }

    /** Drops the markers of days before the threshold; a null list is left alone. */
    static void expire(int staleBefore, List<? extends TwsChartMarker> markers) {
        if (markers != null) {
            markers.removeIf(marker -> marker.day() < staleBefore);
        }
    }
}
