package com.ib.support.indicator;

/**
 * A series of values, one per bar, each bar tagged with the session (bar key) it belongs to.
 */
public interface DataSeries {

   int size();

   /**
    * @return the value at the index, Double.MAX_VALUE when there is none
    */
   double getValue(int i);

   /**
    * @return the key of the bar at the index, Long.MAX_VALUE when there is none
    */
   long getSessionId(int i);
}
