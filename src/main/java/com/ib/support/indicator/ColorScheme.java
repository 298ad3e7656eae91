package com.ib.support.indicator;

/**
 * The colours an indicator pane is painted with.
 */
public enum ColorScheme {
   /** the chart's own colours */
   DEFAULT
}
