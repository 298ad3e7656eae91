package com.ib.indicators;

import com.ib.support.indicator.IndicatorArgs;

/**
 * Settings of an indicator calculated over a period of bars.
 */
public class PeriodSettings extends IndicatorSettings {

   private final int period;

   /**
    * The arguments carry no period yet, so the indicator keeps a period of one bar.
    */
   public PeriodSettings(IndicatorArgs argz) {
      this(1);
   }

   public PeriodSettings(int period) {
      this.period = period;
   }

   public int getPeriod() {
      return period;
   }
}
