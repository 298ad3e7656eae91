/*
 * Turns an action event into a SelectionInfo, built by HotkeyAction.createSelectionInfo from the
 * event's source, and hands it to HotkeyCommands.handleSelection together with the owning
 * HotkeyCommands.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionInfo;

class HotkeyActionListener implements ActionListener {
    final HotkeyCommands owner;

    HotkeyActionListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        SelectionInfo sel = HotkeyAction.createSelectionInfo(actionEvent.getSource());
        HotkeyCommands.handleSelection(this.owner, sel);
    }
}
