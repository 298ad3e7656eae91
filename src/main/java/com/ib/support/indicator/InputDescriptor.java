package com.ib.support.indicator;

/**
 * What an indicator input is taken from.
 */
public enum InputDescriptor {
   /** the price bars of the chart's contract */
   CONTRACT,
   /** the output of an indicator shown on the chart */
   SHOWN_INDICATOR
}
