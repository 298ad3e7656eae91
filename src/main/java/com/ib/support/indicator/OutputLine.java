package com.ib.support.indicator;

/**
 * The description of one line a study draws.
 */
public class OutputLine extends OutputDescriptor<OutputLine> {

   public OutputLine(String name) {
      this(new OutputKey(null, name));
   }

   public OutputLine(OutputKey key) {
      super(key);
   }
}
