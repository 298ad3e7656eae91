/*
 * Forwards each client font change to the HTML view it was built for, which applies the new font
 * itself.
 */
package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

class HtmlViewFontListener implements FontListener {
    final FundamentalsHtmlView view;

    HtmlViewFontListener(final FundamentalsHtmlView view) {
        this.view = view;
    }

    @Override
    public void onFontChanged(final Font font) {
        this.view.applyFont(font);
    }
}
