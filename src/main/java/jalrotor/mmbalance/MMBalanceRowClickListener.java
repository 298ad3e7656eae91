/*
 * Mouse listener for the money manager balance table. On a left double click, it makes the client
 * select the first account of the group on the clicked row, provided the client reports that
 * account as available.
 */
package jalrotor.mmbalance;

import jalrotor.def.AccountSpec;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

class MMBalanceRowClickListener extends MouseAdapter {
    MMBalanceRowClickListener(MoneyMarketSection panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e) {

        int unblockKey = MMBalanceColumn.computeHint();
        // Without the hint the button flag itself is taken as the row.
        int rowNumber = SwingUtilities.isLeftMouseButton(e) ? 1 : 0;
        if (unblockKey != 0) {
            if (rowNumber == 0) {
                return;
            }
            if (e.getClickCount() != 2) {
                return;
            }
            // The row comes from the click point, and groupAt receives it with column 0; a null
            // group ends the handler.
            rowNumber = MoneyMarketSection.tableOf(panel).rowAtPoint(e.getPoint());
        }
        AccountBalanceGroup group = MoneyMarketSection.modelOf(panel).groupAt(rowNumber, 0);
        if (group == null) {
            return;
        }
        // Only the first spec is used, so for a group of several accounts the pick follows the
        // order of the group's map.
        AccountSpec accountSpec = group.getFirstSpec();
        if (accountSpec != null) {
            ClientApp client = MoneyMarketSection.getClient();
            if (unblockKey != 0) {
                if (!client.isAccountAvailable(accountSpec.getAccountId())) {
                    return;
                }
                client = MoneyMarketSection.getClient();
            }
            client.selectAccount(accountSpec, false);
        }
    }// end of method mouseClicked()

    final MoneyMarketSection panel;
}
