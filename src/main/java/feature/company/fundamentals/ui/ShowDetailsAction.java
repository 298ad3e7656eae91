/*
 * Opens the details window for the panel's item, looked up by the item's key, and passes a
 * callback built around this action; the item must be a FundamentalsItem or the cast fails.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.types.FundamentalsItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

class ShowDetailsAction implements ActionListener {
    final FundamentalsItemPanel panel;

    ShowDetailsAction(final FundamentalsItemPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        ClientApp.getInstance().getWindowManager().getDetailsWindows().open(
                ((FundamentalsItem) this.panel.getItem()).getKey(), new ShowDetailsCallback(this));
    }
}
