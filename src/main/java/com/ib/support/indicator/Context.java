package com.ib.support.indicator;

/**
 * The context an indicator's calculation runs in: the descriptor hands it on to the positions and
 * calculators it creates. It carries the indicator's stored config.
 */
public class Context {

   private final IndicatorConfig config;

   public Context() {
      this(new IndicatorConfig());
   }

   public Context(IndicatorConfig config) {
      this.config = config;
   }

   public IndicatorConfig getConfig() {
      return config;
   }
}
