package portfolio.view;

import java.awt.Font;

import jclient.FontListener;

/**
 * Applies a new global font to the panel's selectors, check boxes and buttons.
 */
class FontChangeHandler implements FontListener {
    private final PortfolioViewPanel panel;

    FontChangeHandler(PortfolioViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        if (!panel.disposed) {
            panel.applyFont(font);
        }
    }
}
