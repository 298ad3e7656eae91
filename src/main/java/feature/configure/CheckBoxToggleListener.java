/*
 * Copies the state of the EntryChooser check box into its list mode and then refreshes the
 * chooser.
 */
package feature.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxToggleListener implements ActionListener {
    final EntryChooser owner;

    CheckBoxToggleListener(EntryChooser owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int s = ConfigurationRegistry.flagB();
        boolean selected = EntryChooser.getCheckBox(this.owner).isSelected();
        // When flagB is zero, the box state is inverted before it is stored, and turning list mode
        // on also forces tree mode on.
        if (s == 0) {
            selected = !selected;
        }
        EntryChooser.setListMode(this.owner, selected);

        if (s == 0) {
            if (EntryChooser.isListMode(this.owner)) {
                EntryChooser.setTreeMode(this.owner, true);
            }
        }

        EntryChooser.refresh(this.owner);
    }
}
