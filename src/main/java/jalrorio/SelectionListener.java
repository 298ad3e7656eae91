/*
 * Mirrors the panel's choiceBox selection onto its display component through LabelText.show.
 * Events with no selected item are skipped when flowMarkers() is null.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionListener implements ActionListener {
    final ComboPanel owner;

    SelectionListener(ComboPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] markers = Flags.flowMarkers();
        if (markers == null) {
            if (this.owner.choiceBox.getSelectedItem() == null) {
                return;
            }
        }
        LabelText.show(ComboPanel.displayOf(this.owner), this.owner.choiceBox.getSelectedItem().toString());
    }
}
