package trader.option.combo;

/**
 * A row of the combo legs table that repaints itself (its cells hold live editors), so hovering
 * the mouse over it repaints nothing.
 */
interface SelfRepaintingRow {
}
