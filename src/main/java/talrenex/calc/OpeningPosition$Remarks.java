package talrenex.calc;

/**
 * Why the opening price of a position is not the close price: none, the average cost stood in for
 * a missing close price, or neither was known.
 */
public enum OpeningPosition$Remarks {
    NONE,
    NO_CLOSE_PRICE,
    NO_CLOSE_PRICE_OR_AVERAGE_COST
}
