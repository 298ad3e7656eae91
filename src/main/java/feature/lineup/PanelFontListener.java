package feature.lineup;

import java.awt.Font;

import jclient.FontListener;

/**
 * Shows the lineup again when the user changes the lineup font, so that its window and grid take
 * the settings of the new font.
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
