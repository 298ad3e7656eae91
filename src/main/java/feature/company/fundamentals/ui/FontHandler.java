package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives the financial summary panel the new fundamentals font.
 */
class FontHandler implements FontListener {

    private final FinancialSummaryPanel2 panel;

    FontHandler(FinancialSummaryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        panel.applyFont(font);
    }
}
