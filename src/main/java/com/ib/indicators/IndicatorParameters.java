package com.ib.indicators;

import com.ib.support.indicator.IndicatorConfig;

/**
 * The parameters of a constructed indicator, read from and written to its stored config.
 */
public interface IndicatorParameters {

   /**
    * Parameters of an indicator that has none: there is nothing to read or write.
    */
   IndicatorParameters NONE = new IndicatorParameters() {
      @Override
      public void load(IndicatorConfig p) {
      }

      @Override
      public void save(IndicatorConfig p) {
      }
   };

   void load(IndicatorConfig p);

   void save(IndicatorConfig p);
}
