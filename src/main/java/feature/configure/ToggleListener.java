/*
 * When flagA is nonzero, flips the tree mode of the EntryChooser. On entering tree mode it matches
 * the table selection to the selector index, then refreshes.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {
    final EntryChooser owner;

    ToggleListener(EntryChooser owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = ConfigurationRegistry.flagA();
        boolean treeMode = EntryChooser.isTreeMode(this.owner);
        if (s != 0) {
            treeMode = !treeMode;
        }
        EntryChooser.setTreeMode(this.owner, treeMode);
        if (s != 0) {
            if (EntryChooser.isTreeMode(this.owner)) {
                EntryChooser.getTable(this.owner).select(EntryChooser.getSelector(this.owner).getSelectedIndex());
            }
        }
        EntryChooser.refresh(this.owner);
    }
}
