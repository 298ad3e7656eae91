package feature.company.fundamentals.ui;

import java.awt.Font;

import feature.rss.newswire.NewswirePanel;

import jclient.FontListener;

/**
 * Hands each new font straight to the NewswirePanel given at construction.
 */
class NewswireFontListener implements FontListener {

    NewswireFontListener(final NewswirePanel _ChartFontListener) {
        chartFontListener = _ChartFontListener;
    }

    @Override
    public void onFontChanged(final Font _font) {
        chartFontListener.applyFont(_font);
    }

    final NewswirePanel chartFontListener;

}
