package com.ib.support.indicator;

/**
 * How the value range of a study's pane is set.
 */
public enum RangeType {
   /** fitted to the values in view */
   DEFAULT
}
