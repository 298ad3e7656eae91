package com.ib.support.indicator;

/**
 * The label of an indicator's line: the indicator's name and the line's own name.
 */
public class LineName extends OutputKey {

   public LineName(String owner, String name) {
      super(owner, name);
   }
}
