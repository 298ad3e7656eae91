package com.ib.indicators;

/**
 * Formats the period part of an indicator's series label.
 */
public class LabelContext {

   /**
    * @return the number of periods as the label shows it
    */
   public String format(int periods, AbstractIBIndicator<?> indicator) {
      return Integer.toString(periods);
   }
}
