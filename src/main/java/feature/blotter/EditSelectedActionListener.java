/*
 * Calls BlotterToolbar.editSelected for the owning toolbar on each action event, ignoring the
 * event's source and command.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditSelectedActionListener implements ActionListener {
    final BlotterToolbar owner;

    EditSelectedActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.editSelected(this.owner);
    }
}
