package feature.lineup;

import java.awt.Font;

import jclient.FontListener;

/**
 * Rebuilds the lineup's grid when the user changes the lineup font, so its cells take the new
 * font and size.
 */
final class PanelFontListener implements FontListener {
    private final LineupUtil util;

    PanelFontListener(LineupUtil util) {
        this.util = util;
    }

    @Override
    public void onFontChanged(Font font) {
        util.refreshLater(false);
    }
}
