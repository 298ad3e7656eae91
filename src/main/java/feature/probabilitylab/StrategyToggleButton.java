package feature.probabilitylab;

import javax.swing.Action;

import feature.font.FontType;

import veldaren.plaf.buttons.StyledButton;

/**
 * The strategy button of the tab; its tool tip tells whether a strategy is open on the model.
 */
class StrategyToggleButton extends StyledButton {
    private static final long serialVersionUID = 1L;

    private final ProbabilityLabTab tab;

    StrategyToggleButton(ProbabilityLabTab tab, Action action, FontType fontType) {
        super(action, fontType);
        this.tab = tab;
    }

    @Override
    public String getToolTipText() {
        return getSelector().isOpen() ? tab.getTabName() + ": " + getText() : getText();
    }
}
