package com.ib.support.indicator;

import solleza.settings.TimeSalesColumn;

/**
 * The source an indicator reads its prices from: the kind of data of the graph's contract.
 */
public class IndicatorSourcePrice {

   private final TimeSalesColumn column;

   public IndicatorSourcePrice(TimeSalesColumn column) {
      this.column = column;
   }

   public TimeSalesColumn getColumn() {
      return column;
   }

   @Override
   public String toString() {
      return String.valueOf(column);
   }
}
