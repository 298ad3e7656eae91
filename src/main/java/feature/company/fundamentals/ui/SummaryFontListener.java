package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Passes each new font to the summary panel it was built with.
 */
class SummaryFontListener implements FontListener {

    SummaryFontListener(final FinancialSummaryPanel2 _panel) {
        panel = _panel;
    }

    @Override
    public void onFontChanged(final Font _font) {
	    panel.applyFont(_font);
    }

    final FinancialSummaryPanel2 panel;
}
