package trader.option.combo;

/**
 * The pricing strategy of a delta neutral combo: the combo's delta (in shares) and the stock
 * price it was computed at, both unset (MAX_VALUE) until given.
 */
class DeltaNeutralTask extends ComboOrderTask {

   private int delta = Integer.MAX_VALUE;
   private double stockValue = Double.MAX_VALUE;

   DeltaNeutralTask(OptionComboModel owner, AccessMarker marker) {
      super(owner, marker);
   }

   /** @return true when the delta changed */
   boolean setDelta(int delta) {
      if (this.delta == delta) {
         return false;
      }
      this.delta = delta;
      return true;
   }

   /** @return true when the stock price changed */
   boolean setStockValue(double stockValue) {
      if (Double.compare(this.stockValue, stockValue) == 0) {
         return false;
      }
      this.stockValue = stockValue;
      return true;
   }

   static int deltaOf(DeltaNeutralTask task) {
      return task.delta;
   }

   static double stockValueOf(DeltaNeutralTask task) {
      return task.stockValue;
   }
}
