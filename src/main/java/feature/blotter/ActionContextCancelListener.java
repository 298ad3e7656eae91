/*
 * Wraps each action event in a new ActionContext and passes it, with the HotkeyCommands given at
 * construction, to the static HotkeyCommands.handleCancel.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ActionContext;

class ActionContextCancelListener implements ActionListener {
    final HotkeyCommands owner;

    ActionContextCancelListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        HotkeyCommands.handleCancel(this.owner, new ActionContext(actionEvent));
    }
}
