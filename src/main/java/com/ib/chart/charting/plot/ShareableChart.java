package com.ib.chart.charting.plot;

import belvalio.chart.TwsChartSettings;

/**
 * A chart as the sharing of trendlines sees it: whether it takes part, its settings, where its
 * visible time begins and how it syncs its shares.
 */
public interface ShareableChart {

    /** What the chart's config allows. */
    interface Config {
        boolean sharingEnabled();
    }

    Config config();

    TwsChartSettings settings();

    /** The first time (ms) the chart shows at the time frame (bar size, ms). */
    long visibleStart(long timeFrame);

    /** Takes the shares up anew (bar2Sync: from the deferred sync). */
    void sync(boolean bar2Sync);
}
