/*
 * Calls BlotterToolbar.duplicate for the owning toolbar on each action event, ignoring the event's
 * source and command.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DuplicateActionListener implements ActionListener {
    final BlotterToolbar owner;

    DuplicateActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.duplicate(this.owner);
    }
}
