package trader.option.combo;

/**
 * Picks a row of the combo legs table.
 */
interface LegFilter {

   boolean accept(ComboLegRow leg);
}
