package trader.order.confirm.muni;

import jclient.Instrument2;

/**
 * What a comparable bonds panel shows its bonds for: the side it compares them for, the market
 * data type of their quotes, and the base issue (the order's bond) the others are compared with.
 */
public class ComparableBondsContext {

   private final ComparableBondsModel.ModelType mode;
   private final int dataType;
   private final Instrument2 baseIssue;

   public ComparableBondsContext( ComparableBondsModel.ModelType mode, int dataType, Instrument2 baseIssue ) {
      this.mode = mode;
      this.dataType = dataType;
      this.baseIssue = baseIssue;
   }

   public ComparableBondsModel.ModelType getMode() {
      return mode;
   }

   public int getDataType() {
      return dataType;
   }

   public Instrument2 getBaseIssue() {
      return baseIssue;
   }
}
