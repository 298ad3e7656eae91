package jcolumn.greeks;

/**
 * The delta of a portfolio row's option.
 */
public class PortfolioGreekDeltaAccessor extends GreekDeltaTickerAccessor {

    public PortfolioGreekDeltaAccessor(Formatter formatter) {
        super(formatter);
    }
}
