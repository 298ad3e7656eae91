/*
 * Switches the panel's type on an action, but only when the type combo allows a change and the
 * type selector does not.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboTypeToggleListener implements ActionListener {
    final ComboTypePanel owner;
    final TypeSelector typeSelector;

    ComboTypeToggleListener(ComboTypePanel owner, TypeSelector typeSelector) {
        this.owner = owner;
        this.typeSelector = typeSelector;
    }

    @Override
    public void actionPerformed(ActionEvent source) {
        if (TypeSelector.allowsChange(owner.typeCombo)) {
            if (!TypeSelector.allowsChange(owner.typeSelector)) {
                final ComboTypePanel target = owner;
                // Selected index 1 maps to type 2, and every other index maps to type 1.
                target.setType(owner.typeCombo.getSelectedIndex() == 1 ? 2 : 1);
            }
        }
    }
}
