package trader.option.combo;

import jclient.Instrument2;

import jfix.OrderFormatter;

/**
 * The primary (stock) leg of a combo: the underlying, its quantity and side. A delta neutral
 * combo starts it at quantity 0 and sets the size from the delta.
 */
class LegRequest extends ComboLegRow {

   LegRequest(OptionComboModel owner, Instrument2 instrument, int quantity, OptionComboModel model) {
      super(instrument, quantity, model);
   }

   public boolean hasNoQuantity() {
      return getRatio() == 0;
   }

   public void setQuantity(int quantity) {
      setRatio(quantity);
   }

   public void setValue(int quantity) {
      setRatio(quantity);
   }

   public void setSide(OrderFormatter side) {
      setAction(side);
   }

   @Override
   public OptionComboLegData$RowType getRowType() {
      return OptionComboLegData$RowType.PRIMARY;
   }
}
