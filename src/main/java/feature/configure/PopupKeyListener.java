package feature.configure;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Closes the hotkey popup at the first key the user presses in it.
 */
class PopupKeyListener extends KeyAdapter {
    final HotkeyPopupPanel owner;

    PopupKeyListener(HotkeyPopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        this.owner.host.hidePopup();
    }
}
