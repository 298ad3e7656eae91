package com.ib.support.indicator;

/**
 * The description of one line a study draws.
 */
public class OutputLine extends OutputDescriptor<OutputLine> {

   public OutputLine(String name) {
      super(new OutputKey(null, name));
   }
}
