/*
 * Builds selection info from the event source and removes the matching hotkey binding through the
 * application's hotkey manager. It reports itself checked when hotkeys are not allowed.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionInfo;

final class HotkeyUnbindAction extends PageActionBase {

    HotkeyUnbindAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        SelectionInfo info = HotkeyAction.createSelectionInfo2(evt.getSource());
        // The unbind is keyed by the selection info built from the event source.
        app().getHotkeyManager().unbind(info);
    }

    @Override
    public boolean isChecked() {
        // Negated option: true exactly when hotkeysAllowed() is false.
        return !app().getOptions().hotkeysAllowed();
    }
}
