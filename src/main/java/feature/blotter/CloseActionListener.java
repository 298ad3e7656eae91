/*
 * Routes every action event to BlotterToolbar.close for the owning toolbar; nothing in the event
 * is read.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener implements ActionListener {
    final BlotterToolbar owner;

    CloseActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.close(this.owner);
    }
}
