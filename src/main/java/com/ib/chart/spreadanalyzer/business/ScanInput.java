package com.ib.chart.spreadanalyzer.business;

/**
 * What a chart hands the pricescans of its expiry groups to: it takes each group's graphs once
 * they are ready, or why there are none.
 */
public interface ScanInput extends ExpiryGroupListener {
}
