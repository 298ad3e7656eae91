package feature.company;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A row chosen in the contract table clears the choice in the ticker table, so that OK picks one
 * of them; OK is enabled while a row is chosen.
 */
class ContractTableListener implements ListSelectionListener {
    final CompanyTickerSearchWindow window;

    ContractTableListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) {
            return;
        }
        if (window.contractTable.getSelectedRow() >= 0) {
            window.companyTickerTable.clearSelection();
        }
        window.setOkEnabled(window.companyTickerTable.getSelectedRow() >= 0 || window.contractTable.getSelectedRow() >= 0);
    }
}
