package com.ib.support.indicator.view;

import com.ib.support.indicator.RangeType;

/**
 * The value range of a study's pane: how it is set, the largest value shown (Double.MAX_VALUE for
 * no limit) and whether it is kept symmetric around zero.
 */
public class ValueRange {

   private final RangeType type;
   private final double maxValue;
   private final boolean symmetric;

   public ValueRange(RangeType type, double maxValue, boolean symmetric) {
      this.type = type;
      this.maxValue = maxValue;
      this.symmetric = symmetric;
   }

   public RangeType getType() {
      return type;
   }

   public double getMaxValue() {
      return maxValue;
   }

   public boolean isSymmetric() {
      return symmetric;
   }
}
