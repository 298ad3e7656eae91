package portfolio.view;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import jclient.ClientApp;

import jtoolbar.ToolbarButtonBuilder;

import jutils.Log;

import pelbetec.ShowRebalanceAction;

/**
 * The rebalance button of the portfolio toolbar: it opens the rebalance tool, as its hotkey does.
 */
class RebalanceButtonBuilder extends ToolbarButtonBuilder {
    RebalanceButtonBuilder(final PortfolioViewPanel panel, String label, Icon icon) {
        super(new AbstractAction(label, icon) {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    new ShowRebalanceAction().takeAction(ClientApp.getInstance(), panel);
                } catch (Exception ex) {
                    Log.error("rebalance could not be opened", ex);
                }
            }
        }, label, icon);
    }
}
