package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.LogicEvent;
import feature.company.fundamentals.logic.LogicEventListener;

/**
 * Hands the changes of the company data to the options card.
 */
class OptionsLogicListener implements LogicEventListener {

    private final OptionsPanel panel;

    OptionsLogicListener(OptionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onUpdate(LogicEvent event) {
        OptionsPanel.handleEventOf(panel, event);
    }
}
