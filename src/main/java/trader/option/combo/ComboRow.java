package trader.option.combo;

/**
 * The row of the whole combo, shown above the pending delta neutral row while the combo has
 * several legs.
 */
class ComboRow extends ComboLegRow {

   ComboRow(OptionComboModel owner, OptionComboModel model) {
      super(null, 1, model);
   }

   @Override
   public OptionComboLegData$RowType getRowType() {
      return OptionComboLegData$RowType.COMBO;
   }
}
