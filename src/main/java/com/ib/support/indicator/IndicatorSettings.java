package com.ib.support.indicator;

/**
 * The stored settings of a study on a chart, which its descriptor builds the study's params and
 * series labels from.
 */
public class IndicatorSettings extends Settings {
}
