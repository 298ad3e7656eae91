package com.ib.support.indicator;

/**
 * The description of one output series of an indicator.
 */
public class OutputDescription extends OutputDescriptor<OutputDescription> {

   public OutputDescription(OutputKey label) {
      super(label);
   }

   public OutputDescription(String name) {
      this(new OutputKey(null, name));
   }
}
