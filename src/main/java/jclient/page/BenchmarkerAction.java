/*
 * Shows the benchmarker tool next to the component that fired the event. It reports itself checked
 * when the options do not allow the benchmarker.
 */
package jclient.page;

import feature.benchmarker.ShowBenchmarkerToolAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

final class BenchmarkerAction extends PageActionBase {

    BenchmarkerAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public boolean isChecked() {
        // Checked is the negation of benchmarkerAllowed(), so it is true exactly when the options
        // disallow the benchmarker.
        return !app().getOptions().benchmarkerAllowed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // The false flag is the only thing that sets this apart from BenchmarkerWindowAction,
        // which passes true. The event source must be a Component, or the cast throws
        // ClassCastException.
        new ShowBenchmarkerToolAction(false).execute(ClientApp.getInstance(), (Component) evt.getSource());
    }
}
