package com.ib.support.indicator;

import java.util.Objects;

/**
 * Identifies an indicator series within a chart's dataset group.
 */
public class IndicatorKey {

   private final String name;

   public IndicatorKey(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   @Override
   public boolean equals(Object o) {
      return o instanceof IndicatorKey && Objects.equals(name, ((IndicatorKey) o).name);
   }

   @Override
   public int hashCode() {
      return Objects.hashCode(name);
   }

   @Override
   public String toString() {
      return name;
   }
}
