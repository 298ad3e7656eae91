package feature.probabilitylab;

/**
 * The bid side label of the tab's quote grid: the price of the strategy, or of the quote.
 */
class ContractOptions extends GreeksLabel {
    private static final long serialVersionUID = 1L;

    ContractOptions(ProbabilityLabTab tab) {
        setFont(tab.getFontType().font());
    }
}
