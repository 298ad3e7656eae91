/*
 * Configure action of the money manager balance section that opens the layout editor on
 * "MM_Balance_Columns", the name MMBalanceFactory also gives the table's header popup. The editor
 * is parented to the JFrame around the section's view.
 */
package jalrotor.mmbalance;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import trader.action.TraderAction;
import trader.common.IconSource;

class MMBalanceConfigAction extends TraderAction {
    final MoneyMarketSection panel;

    MMBalanceConfigAction(MoneyMarketSection panel, String text, IconSource icon) {
        super(text, icon);
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClientApp.instance().layoutEditor().open("MM_Balance_Columns", (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, MoneyMarketSection.viewOf(this.panel)));
    }
}
