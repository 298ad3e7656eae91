package jclient.page;

import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.KeyStrokes;
import pelbetec.selection.SelectionInfo;

final class HotkeyBindAction extends PageActionBase {

    HotkeyBindAction(ApplicationMode mode) {
        super(mode);
    }

    /**
     * Is performed when the bind key is selected.
     * @param evt The menu event info.
     * @param hdl The action handler.
     */
    @Override
    public void perform(final ActionEvent evt, final PageActionHandler hdl) {
        // markEvent is called first, before any selection or binding work for this event.
        HotkeyActionWrapper.markEvent();
        final SelectionInfo info = HotkeyAction.createSelectionInfo2(evt.getSource());
        // The keystrokes are taken from the event itself.
        hdl.bind(KeyStrokes.fromEvent(evt), info);
    }
}
