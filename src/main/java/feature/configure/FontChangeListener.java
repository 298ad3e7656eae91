/*
 * When the font changes, reloads the EntryChooser and refreshes it so it picks up the new font.
 */
package feature.configure;

import java.awt.Font;

import jclient.FontListener;

class FontChangeListener implements FontListener {
    final EntryChooser owner;

    FontChangeListener(EntryChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onFontChanged(Font f) {
        this.owner.reload();
        EntryChooser.refresh(this.owner);
    }
}
