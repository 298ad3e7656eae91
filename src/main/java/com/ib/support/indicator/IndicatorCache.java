package com.ib.support.indicator;

/**
 * The cache an indicator owns: cleared on reset, released on destroy.
 */
public class IndicatorCache extends CalculationCache {

   private boolean destroyed;

   @Override
   public void put(Object key, Object value) {
      if (!destroyed) super.put(key, value);
   }

   public void destroy() {
      clear();
      destroyed = true;
   }
}
