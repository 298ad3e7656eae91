package trader.option.combo;

/**
 * What a row of the combo legs table holds: an option leg, the primary (stock) leg, or the
 * row of the whole combo or the pending delta neutral row.
 */
enum OptionComboLegData$RowType {
   LEG,
   PRIMARY,
   COMBO,
   PENDING
}
