package com.ib.support.indicator;

/**
 * The arguments an indicator is initialized with; each indicator builds its settings from them.
 */
public class IndicatorArgs {
}
