/*
 * Shows the portfolio builder with the flag true, next to the component that fired the event. It
 * reports itself checked when the options disallow the portfolio builder.
 */
package jclient.page;

import feature.pb.ui.ShowPortfolioBuilderAction;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

final class PortfolioBuilderWindowAction extends PageActionBase {

    PortfolioBuilderWindowAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public boolean isChecked() {
        // Inverted option: checked means the portfolio builder is not allowed.
        return !app().getOptions().portfolioBuilderAllowed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // Same call as PortfolioBuilderAction except for the true flag. The event source must be a
        // Component for the cast.
        new ShowPortfolioBuilderAction(true).execute(ClientApp.getInstance(), (Component) evt.getSource());
    }
}
