package com.ib.chart.spreadanalyzer.business;

/**
 * What a chart hands the controls of its running pricescans to, so that it can cancel them.
 */
public interface ScanOptions extends PricescanListener {
}
