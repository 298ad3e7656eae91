/*
 * Calls refresh on the owning BlotterToolbar for every action event; the event itself is not read.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    final BlotterToolbar owner;

    RefreshActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.refresh();
    }
}
