/*
 * On each action, calls HotkeyCommands.execute on the owner with both boolean arguments true and a
 * null final argument.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteActionListener implements ActionListener {
    final HotkeyCommands owner;

    ExecuteActionListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        HotkeyCommands.execute(this.owner, true, true, null);
    }
}
