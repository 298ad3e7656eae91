package feature.company.fundamentals.ui;

import java.awt.Font;

import jclient.FontListener;

/**
 * Gives the ownership card the new fundamentals font.
 */
class FontUpdateListener implements FontListener {

    private final OwnershipPanel panel;

    FontUpdateListener(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        panel.applyFont(font);
    }
}
