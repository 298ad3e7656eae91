package feature.fx.cell;

/**
 * A table of FX cells whose rows link to the quote they trade: the tooltip of an order the FX
 * orders do not support shows that quote instead.
 */
public interface QuoteLinkedTable {
}
