/*
 * Calls BlotterToolbar.toggleHighlight for the owning toolbar on each action event; the toggling
 * itself happens in that method.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleHighlightActionListener implements ActionListener {
    final BlotterToolbar owner;

    ToggleHighlightActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.toggleHighlight(this.owner);
    }
}
