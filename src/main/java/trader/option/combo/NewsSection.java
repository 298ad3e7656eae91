package trader.option.combo;

/**
 * The row of the whole combo, shown above the pending delta neutral row while the combo has
 * several legs.
 */
class NewsSection extends ComboLeg2 {

   NewsSection(OptionComboModel owner, OptionComboModel model) {
      super(null, 1, model);
   }

   @Override
   public OptionComboLegData$RowType getRowType() {
      return OptionComboLegData$RowType.COMBO;
   }
}
