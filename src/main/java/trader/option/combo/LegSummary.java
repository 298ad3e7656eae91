package trader.option.combo;

/**
 * The summary row that a combo model may show under its legs; the base model shows none.
 */
interface LegSummary {
}
