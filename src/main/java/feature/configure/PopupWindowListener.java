package feature.configure;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closes the hotkey popup when its window is deactivated, minimized or closed.
 */
class PopupWindowListener extends WindowAdapter {
    final HotkeyPopupPanel owner;

    PopupWindowListener(HotkeyPopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        this.owner.host.hidePopup();
    }

    @Override
    public void windowIconified(WindowEvent e) {
        this.owner.host.hidePopup();
    }

    @Override
    public void windowClosing(WindowEvent e) {
        this.owner.host.hidePopup();
    }
}
