/*
 * Calls BlotterToolbar.deleteSelected for the owning toolbar on every action event; that method,
 * not this listener, decides what is deleted.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteSelectedActionListener implements ActionListener {
    final BlotterToolbar owner;

    DeleteSelectedActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.deleteSelected(this.owner);
    }
}
