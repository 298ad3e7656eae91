package com.ib.chart.share;

/** What to do with shared trendlines when the charts stop sharing them. */
public enum TrendlineShareManager$ToDistinctChoices {
    /** Keep the mode as it was. */
    CANCEL,
    /** Give each chart its own copy. */
    DETACH
}
