/*
 * Calls BlotterCommands.clearAll on the owning commands whenever an action fires; the event is not
 * inspected.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CreateActionListener implements ActionListener {
    final BlotterCommands owner;

    CreateActionListener(BlotterCommands blotterCommands) {
        this.owner = blotterCommands;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterCommands.clearAll(this.owner);
    }
}
