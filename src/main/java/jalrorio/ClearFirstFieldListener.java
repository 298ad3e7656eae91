/*
 * Fills the panel's first text field from the first combo box's selected item, or clears the field
 * when the combo has no selection.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFirstFieldListener implements ActionListener {

  final CreateComboPanel owner;

  ClearFirstFieldListener(CreateComboPanel creatComboPane) {
    owner = creatComboPane;
  }

  @Override
public void actionPerformed(ActionEvent e) {
    boolean verbosityFlag = Flags.current() != null;
    // When Flags.current() returns non-null, the field is cleared even if the combo has a
    // selection.
    if (!verbosityFlag && ComboUtils.hasSelection(CreateComboPanel.getFirstCombo(owner)))
      ComboUtils.fillField(CreateComboPanel.getFirstField(owner), CreateComboPanel.getFirstCombo(owner)
          .getSelectedItem().toString());
    else 
      CreateComboPanel.getFirstField(owner).setText("");
  }
}
