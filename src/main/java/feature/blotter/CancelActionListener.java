/*
 * Action listener that ignores the event itself and calls HotkeyCommands.cancel on the owner given
 * at construction.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final HotkeyCommands owner;

    CancelActionListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        HotkeyCommands.cancel(this.owner);
    }
}
