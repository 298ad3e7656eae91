package com.ib.support.ib;

/**
 * The indicators the chart has built in.
 */
public enum BuiltInIndicators {
   PIVOT,
   ASI
}
