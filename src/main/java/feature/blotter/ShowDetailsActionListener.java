/*
 * Calls BlotterToolbar.showDetails for the owning toolbar on each action event, ignoring the
 * event's source and command.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDetailsActionListener implements ActionListener {
    final BlotterToolbar owner;

    ShowDetailsActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.showDetails(this.owner);
    }
}
