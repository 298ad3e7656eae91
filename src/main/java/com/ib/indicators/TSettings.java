package com.ib.indicators;

/**
 * Period settings of the moving averages.
 */
public class TSettings extends ContentColumn {

   public TSettings(int period) {
      super(period);
   }
}
