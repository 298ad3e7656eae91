package com.ib.indicators.macross;

/**
 * The moving average crossover study: marks where the first of two averages crosses the second.
 */
public class MovingAvgCrossover {

   /**
    * The order of the two averages at the last bar compared.
    */
   public enum AveragesState {
      UNDEFINED, FIRST_IS_LOWER, FIRST_IS_HIGHER
   }
}
