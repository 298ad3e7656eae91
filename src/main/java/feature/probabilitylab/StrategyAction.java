package feature.probabilitylab;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action of the strategy button: builds a strategy of the chosen number of legs.
 */
class StrategyAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final ProbabilityLabTab tab;

    StrategyAction(ProbabilityLabTab tab, String text) {
        super(text);
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ProbabilityLabTab.buildStrategy(tab);
    }
}
