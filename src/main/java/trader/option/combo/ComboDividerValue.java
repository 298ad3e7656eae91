package trader.option.combo;

/**
 * The row of a pending delta neutral hedge, shown after the combo's legs.
 */
class ComboDividerValue extends ComboLegRow implements SelfRepaintingRow {

   ComboDividerValue(OptionComboModel owner) {
      super(null, 0, owner);
   }

   @Override
   public OptionComboLegData$RowType getRowType() {
      return OptionComboLegData$RowType.PENDING;
   }
}
