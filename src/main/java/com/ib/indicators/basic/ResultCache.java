package com.ib.indicators.basic;

import com.ib.support.indicator.OutputSeries;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The intermediate series of a calculation, such as the averages it is built from, by name. A
 * series is created the first time its name is asked for.
 */
public class ResultCache {

   private final Map<String, OutputSeries> series = new LinkedHashMap<>();

   public OutputSeries getSeries(String name) {
      return series.computeIfAbsent(name, n -> new OutputSeries(n, 0, 0));
   }

   /**
    * Clears the values of every series, for a full recalculation.
    */
   public void clear() {
      for (OutputSeries each : series.values())
         each.clearValues();
   }
}
