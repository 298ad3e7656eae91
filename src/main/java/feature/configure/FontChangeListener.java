package feature.configure;

import java.awt.Font;

import jclient.FontListener;

/**
 * The owner reloads before the refresh, so the refresh sees the new font.
 */
class FontChangeListener implements FontListener {
    final CommandBase owner;

    FontChangeListener(CommandBase owner) {
        this.owner = owner;
    }

    @Override
    public void onFontChanged(Font f) {
        this.owner.reload();
        CommandBase.refresh(this.owner);
    }
}
