/*
 * Calls HotkeyCommands.toggle on the owner given at construction for every action event, without
 * reading the event.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleActionListener implements ActionListener {
    final HotkeyCommands owner;

    ToggleActionListener(HotkeyCommands hotkeyCommands) {
        this.owner = hotkeyCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        HotkeyCommands.toggle(this.owner);
    }
}
