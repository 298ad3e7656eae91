package com.ib.support.indicator;

/**
 * An indicator that is calculated bar by bar as the chart's bars arrive, writing its outputs
 * under the keys of the bars it has seen.
 */
public interface IncrementalIndicator extends Indicator {

   /**
    * @return the number of bars to run {@link #calculate(int)} over
    */
   int getWarmupCount();

   /**
    * Calculates the bar at the given position.
    *
    * @return the index of the last output value written, -1 when none was
    */
   int calculate(int counted);

   /**
    * @return how many bars of the given period (in seconds) the indicator looks back over
    */
   int getBarsPerPeriod(long period);

   /**
    * @return true when the indicator is only offered on daily bars
    */
   boolean isDailyOnly();
}
