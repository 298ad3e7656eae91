package com.ib.support.indicator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stored parameters of an indicator: integer values by name, and the configs of the
 * indicators it is built from.
 */
public class IndicatorConfig {

   private final Map<String, Integer> values = new LinkedHashMap<>();
   private final IndicatorConfig[] children;
   private final IndicatorKey indicator;

   public IndicatorConfig(IndicatorConfig... children) {
      this(null, children);
   }

   /**
    * The config of the given indicator, built from the indicators of the children.
    */
   public IndicatorConfig(IndicatorKey indicator, IndicatorConfig... children) {
      this.indicator = indicator;
      this.children = children;
   }

   /**
    * @return the indicator this config is stored for, null when it names none
    */
   public IndicatorKey getIndicator() {
      return indicator;
   }

   public boolean contains(String name) {
      return values.containsKey(name);
   }

   /**
    * @return the value stored under the name, Integer.MAX_VALUE when there is none
    */
   public int getInt(String name) {
      Integer value = values.get(name);
      return value != null ? value : Integer.MAX_VALUE;
   }

   public void put(String name, int value) {
      values.put(name, value);
   }

   public IndicatorConfig[] getChildren() {
      return children;
   }

   @Override
   public String toString() {
      return values.toString();
   }
}
