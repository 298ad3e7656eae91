package feature.company;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the contract table picks the contract.
 */
class DoubleClickListener extends MouseAdapter {
    final CompanyTickerSearchWindow window;

    DoubleClickListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = window.contractTable.rowAtPoint(e.getPoint());
        if (e.getClickCount() == 2 && row >= 0) {
            window.acceptContractRow(row);
        }
    }
}
