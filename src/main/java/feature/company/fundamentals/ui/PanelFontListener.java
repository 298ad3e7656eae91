package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

import trader.common.ComponentFactory;

/**
 * Gives the description panel and its parts the fundamentals font when it changes.
 */
class PanelFontListener implements FontListener {

    private final FundamentalsDescriptionPanel panel;

    PanelFontListener(FundamentalsDescriptionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        ComponentFactory.applyFont(font, panel);
        panel.revalidate();
        panel.repaint();
    }
}
