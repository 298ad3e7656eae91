/*
 * Captures the tooltips owner, table and row position when a source popup opens, and on its action
 * hands them to TickerTooltips.toggleFromListener to switch the index source and refresh; the
 * field named contract holds a Position.
 */
package torlerel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Position;

import jtable.basic.BranchFlags;

class RowActionListener implements ActionListener {
    final BranchFlags<?> table;
    final Position contract;
    final TickerTooltips owner;

    RowActionListener(TickerTooltips tips, BranchFlags<?> table, Position contract) {
        this.owner = tips;
        this.table = table;
        this.contract = contract;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TickerTooltips.toggleFromListener(owner, table, contract, e);
    }
}
