/*
 * While in tree mode, matches the EntryChooser table selection to the index selected in its
 * selector, then refreshes.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveListener implements ActionListener {
    final EntryChooser owner;

    MoveListener(EntryChooser owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = ConfigurationRegistry.flagA();
        // When flagA is nonzero and tree mode is off, the listener returns without refreshing.
        if (s != 0) {
            if (!EntryChooser.isTreeMode(this.owner)) {
                return;
            }
            EntryChooser.getTable(this.owner).select(EntryChooser.getSelector(this.owner).getSelectedIndex());
        }
        EntryChooser.refresh(this.owner);
    }
}
