/*
 * Builds selection info from the event source and gives it to the hotkey assigner of the main
 * window.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionInfo;

final class HotkeyAssignAction extends PageActionBase {

    HotkeyAssignAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        SelectionInfo info = HotkeyAction.createSelectionInfo2(evt.getSource());
        // Reaches the main window through ClientApp.getInstance() directly, not through the base
        // class's app() helper.
        ClientApp.getInstance().getMainWindow().getHotkeyAssigner().assign(info);
    }
}
