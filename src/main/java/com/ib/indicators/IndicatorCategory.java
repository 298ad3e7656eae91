package com.ib.indicators;

/**
 * Where an indicator is drawn; an overlay shares the price plot.
 */
public class IndicatorCategory extends IndicatorSettings {

   public static final IndicatorCategory OVERLAY = new IndicatorCategory();
}
