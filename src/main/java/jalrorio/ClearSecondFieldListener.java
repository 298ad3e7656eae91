/*
 * Fills the panel's second text field from the second combo box's selected item, or clears the
 * field when nothing is selected there.
 */
package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearSecondFieldListener implements ActionListener {

  final CreateComboPanel owner;

  ClearSecondFieldListener(CreateComboPanel creatComboPane) {
    owner = creatComboPane;
  }

  @Override
public void actionPerformed(ActionEvent e) {
    boolean verbosityFlag = Flags.current() != null;
    // The selected item's toString() goes into the field; a non-null Flags.current() forces the
    // clearing branch instead.
    if (!verbosityFlag && ComboUtils.hasSelection(CreateComboPanel.getSecondCombo(owner)))
      ComboUtils.fillField(CreateComboPanel.getSecondField(owner), CreateComboPanel.getSecondCombo(owner)
          .getSelectedItem().toString());
    else 
      CreateComboPanel.getSecondField(owner).setText("");
  }

}
