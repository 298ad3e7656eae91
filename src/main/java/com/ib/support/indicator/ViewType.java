package com.ib.support.indicator;

/**
 * The kind of chart view an indicator is shown in.
 */
public enum ViewType {
   /** the view the indicator's kind calls for: on the price pane for overlays, else its own pane */
   DEFAULT
}
