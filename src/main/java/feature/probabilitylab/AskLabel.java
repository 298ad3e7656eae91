package feature.probabilitylab;

/**
 * The ask side label of the tab's quote grid: the probability of the strategy, or of the quote.
 */
class AskLabel extends GreeksLabel {
    private static final long serialVersionUID = 1L;

    AskLabel(ProbabilityLabTab tab) {
        setFont(tab.getFontType().font());
    }
}
