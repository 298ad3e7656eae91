package com.ib.support.indicator;

/**
 * The look an indicator's output gets when nothing sets another one.
 */
public final class IndicatorDefaults {

   private IndicatorDefaults() {
   }

   /**
    * @return the shape an output is drawn with by default: a line
    */
   public static OutputDescriptor.OutputType style() {
      return OutputDescriptor.OutputType.LINE;
   }
}
