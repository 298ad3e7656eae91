package com.ib.support.indicator;

import java.util.logging.Level;

/**
 * The bars an indicator reads: one open, high, low, close, WAP and volume a bar, keyed by the
 * bar's time. A missing price is Double.MAX_VALUE.
 */
public interface PriceSeries {

   int size();

   long getTime(int i);

   /**
    * @return the price this series stands for at the index
    */
   double getValue(int i);

   /**
    * @return the value at the index as the data source holds it
    */
   double getRawValue(int i);

   double getHigh(int i);

   double getLow(int i);

   double getOpen(int i);

   double getClose(int i);

   double getWap(int i);

   double getVolume(int i);

   boolean isValid(int i);

   /**
    * @return the bar size in seconds
    */
   long getBarSize();

   IndicatorInfo getInfo();

   Series getSeries();

   void appendTo(StringBuilder stringBuilder, Level level);

   /**
    * Returns the key under which the bar at the index is stored in output series: its time.
    */
   default long getKey(int i) {
      return getTime(i);
   }

   /**
    * Returns the chart series this price series is plotted in.
    */
   default Series getChart() {
      return getSeries();
   }
}
