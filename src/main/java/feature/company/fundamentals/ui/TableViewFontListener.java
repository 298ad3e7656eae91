/*
 * Passes each client font change to the target that FundamentalsTableView.fontTarget returns for
 * its view, and that target applies the font.
 */
package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

class TableViewFontListener implements FontListener {
    final FundamentalsTableView view;

    TableViewFontListener(final FundamentalsTableView view) {
        this.view = view;
    }

    @Override
    public void onFontChanged(final Font font) {
        FundamentalsTableView.fontTarget(this.view).applyFont(font);
    }
}
