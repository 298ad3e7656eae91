package feature.livetv;

import java.awt.Font;

import jclient.FontListener;

/**
 * Shows the player message in the live TV font again whenever that font changes.
 */
class FontChangeListener implements FontListener {
    final PlayerMessage panel;

    FontChangeListener(PlayerMessage panel) {
        this.panel = panel;
    }

    @Override
    public void onFontChanged(Font font) {
        PlayerMessage.updateFont(panel);
    }
}
