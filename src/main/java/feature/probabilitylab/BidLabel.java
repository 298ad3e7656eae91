package feature.probabilitylab;

/**
 * The bid side label of the tab's quote grid: the price of the strategy, or of the quote.
 */
class BidLabel extends GreeksLabel {
    private static final long serialVersionUID = 1L;

    BidLabel(ProbabilityLabTab tab) {
        setFont(tab.getFontType().font());
    }
}
