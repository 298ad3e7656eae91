/*
 * Spacer variant for bonds whose constructor is private, so only this class can create one; code,
 * label and tag are fixed.
 */
package jfix;

import trader.common.tag.TagType;

class BondType extends Spacer {

   private BondType() {
   }

   @Override
   public String toString() {
      return "BOND";
   }

   @Override
   public String getCode() {
      return "BOND";
   }

   @Override
   public String getLabel() {
      return "Bond";
   }

   @Override
   public String getTag() {
      return TagType.BOND.getValue();
   }
}
