package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent;
import feature.company.fundamentals.logic.ModelChangeListener;

import jutils.Log;

/**
 * Hands the changes of the fundamentals model to the window on the event thread.
 */
class ModelChangeHandler implements ModelChangeListener {

    private final FundamentalsPanel panel;

    ModelChangeHandler(FundamentalsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void modelChanged(final FundamentalsEvent event) {
        Log.invoke(new Runnable() {
            @Override
            public void run() {
                panel.handleEvent(event);
            }
        });
    }
}
