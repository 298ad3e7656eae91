/*
 * Runs ShowPortfolioPerformanceAction for the component that fired the event. Unlike the builder
 * and benchmarker actions, it takes no flag.
 */
package jclient.page;

import feature.performance.portfolio.ShowPortfolioPerformanceAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

final class PortfolioPerformanceAction extends PageActionBase {

    PortfolioPerformanceAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public boolean isChecked() {
        // Negated option: checked means the options do not allow portfolio performance.
        return !app().getOptions().portfolioPerformanceAllowed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // A new tool action is created on each perform, and the cast needs the event source to be
        // a Component.
        new ShowPortfolioPerformanceAction().execute(ClientApp.getInstance(), (Component) evt.getSource());
    }
}
