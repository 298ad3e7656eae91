package feature.company;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives the tables of the company search window the global font when it changes.
 */
class TableFontListener implements FontListener {
    final CompanyTickerSearchWindow window;

    TableFontListener(CompanyTickerSearchWindow window) {
        this.window = window;
    }

    @Override
    public void onFontChanged(Font font) {
        window.companyTickerTable.setFont(font);
        window.contractTable.setFont(font);
        window.scheduleLayout();
    }
}
