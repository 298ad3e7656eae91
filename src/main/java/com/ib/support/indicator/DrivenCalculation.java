package com.ib.support.indicator;

/**
 * A calculation that another one drives bar by bar, such as the averages a study is built from.
 */
public interface DrivenCalculation {

   /**
    * Calculates the bar at index and writes its outputs.
    *
    * @return the index calculated
    */
   int process(int index);

   /**
    * Clears the outputs, for a full recalculation.
    */
   void reset();
}
