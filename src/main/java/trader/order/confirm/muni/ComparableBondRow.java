/*
 * A table row that holds one depth-of-book point and a rank. `RowComparator` uses the rank to
 * order rows of the base bond.
 */
package trader.order.confirm.muni;

import torlerel.DeepBookPoint;

import jclient.RowBase;

import jutils.Log;

public final class ComparableBondRow extends RowBase {
   private final DeepBookPoint bondData;
   private final int rank;

   public DeepBookPoint getBondData() {
      return bondData;
   }

   public int getRank() {
      return rank;
   }

   /**
    * The row is active when `Log.isEmpty` reports the point as non-empty. Sorting and the
    * foreground colour both read this.
    */
   public boolean isActive() { return !Log.isEmpty(bondData); }

   public ComparableBondRow( ComparableBondsTableModel table, DeepBookPoint bondData, int rank ) {
      super( table );
      this.bondData = bondData;
      this.rank = rank;
   }

   @Override
   public int getLevel() {
      return 0;
   }

   @Override
   public int getRowType() {
      return 6;
   }

}
