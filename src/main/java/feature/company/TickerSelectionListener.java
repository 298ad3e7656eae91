package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A row chosen in the ticker table clears the choice in the contract table, so that OK picks one
 * of them; OK is enabled while a row is chosen.
 */
class TickerSelectionListener implements ListSelectionListener {
    final CompanyTickerSearchWindow window;

    TickerSelectionListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        if (window.companyTickerTable.getSelectedRow() >= 0) {
            window.contractTable.clearSelection();
        }
        window.setOkEnabled(window.companyTickerTable.getSelectedRow() >= 0 || window.contractTable.getSelectedRow() >= 0);
    }
}
