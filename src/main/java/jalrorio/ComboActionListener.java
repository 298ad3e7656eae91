/*
 * Forwards combo box action events to the owning ComboSelector's onSelectionChanged, dropping them
 * when flowMarkers() is null and the owner reports no value.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboActionListener implements ActionListener {
    final ComboSelector owner;

    ComboActionListener(ComboSelector owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] markers = Flags.flowMarkers();
        if (markers == null) {
            if (!this.owner.hasValue()) {
                return;
            }
        }
        this.owner.onSelectionChanged();
    }
}
