/*
 * Shows the portfolio builder with the flag false, next to the component that fired the event. It
 * reports itself checked when the options disallow the portfolio builder.
 */
package jclient.page;

import feature.pb.ui.ShowPortfolioBuilderAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

final class PortfolioBuilderAction extends PageActionBase {

    PortfolioBuilderAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public boolean isChecked() {
        // True when portfolioBuilderAllowed() is false.
        return !app().getOptions().portfolioBuilderAllowed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // PortfolioBuilderWindowAction makes the same call with true, and this flag alone tells
        // the two entries apart.
        new ShowPortfolioBuilderAction(false).execute(ClientApp.getInstance(), (Component) evt.getSource());
    }
}
