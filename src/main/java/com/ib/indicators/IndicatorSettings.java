package com.ib.indicators;

/**
 * The calculation settings an indicator builds from its arguments; indicators without parameters
 * share {@link #EMPTY}.
 */
public class IndicatorSettings {

   public static final IndicatorSettings EMPTY = new IndicatorSettings();
}
