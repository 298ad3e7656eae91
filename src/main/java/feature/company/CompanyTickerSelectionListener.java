package feature.company;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a row of the ticker table picks the row.
 */
class CompanyTickerSelectionListener extends MouseAdapter {
    final CompanyTickerSearchWindow window;

    CompanyTickerSelectionListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = window.companyTickerTable.rowAtPoint(e.getPoint());
        if (e.getClickCount() == 2 && row >= 0) {
            window.acceptCompanyRow(row);
        }
    }
}
