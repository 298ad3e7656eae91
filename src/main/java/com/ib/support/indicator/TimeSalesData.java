package com.ib.support.indicator;

/**
 * The description of one output series of an indicator.
 */
public class TimeSalesData extends OutputDescriptor<TimeSalesData> {

   public TimeSalesData(OutputKey label) {
      super(label);
   }

   public TimeSalesData(String name) {
      this(new OutputKey(null, name));
   }
}
