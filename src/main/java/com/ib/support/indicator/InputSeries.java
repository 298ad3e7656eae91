package com.ib.support.indicator;

/**
 * A price series adapted as the input of an indicator that runs outside a chart.
 */
public interface InputSeries extends PriceSeries {
}
