package com.ib.support.indicator;

/**
 * The label of an indicator output: the indicator it belongs to and the output's own name.
 */
public class OutputKey {

   private final String owner;
   private final String name;

   public OutputKey(String owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   public String getName() {
      return name;
   }

   /**
    * @return the text describing the line: the owner's name before the line's name when there is one
    */
   public String getDescription() {
      return owner == null ? name : owner + " " + name;
   }

   @Override
   public String toString() {
      return getDescription();
   }
}
