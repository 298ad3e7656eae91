package feature.configure;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Closes the hotkey popup when the focus leaves it for a component outside the popup.
 */
class PopupFocusListener extends FocusAdapter {
    final HotkeyPopupPanel owner;

    PopupFocusListener(HotkeyPopupPanel owner) {
        this.owner = owner;
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getOppositeComponent() == null || !javax.swing.SwingUtilities.isDescendingFrom(e.getOppositeComponent(), this.owner)) {
            this.owner.host.hidePopup();
        }
    }
}
