package com.ib.indicators;

/**
 * Period settings of the moving averages.
 */
public class TSettings extends PeriodSettings {

   public TSettings(int period) {
      super(period);
   }
}
