package com.ib.chart.share;

/** What to do with the charts' own trendlines when they start to be shared. */
public enum TrendlineShareManager$ToShareChoices {
    /** Keep the mode as it was. */
    CANCEL,
    /** Drop the trendlines. */
    DISCARD,
    /** Move them into the shares. */
    MERGE
}
