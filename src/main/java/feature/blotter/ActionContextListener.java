/*
 * Wraps each action event in a new ActionContext and passes it, with the HotkeyCommands given at
 * construction, to the static HotkeyCommands.handleAction.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ActionContext;

class ActionContextListener implements ActionListener {
    final HotkeyCommands owner;

    ActionContextListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        HotkeyCommands.handleAction(this.owner, new ActionContext(actionEvent));
    }
}
