package feature.company.fundamentals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The "show disabled" check box of the section picker: each click reloads the picker's rows with
 * or without the disabled sections.
 */
class ToggleListener implements ActionListener {
  final SectionPickerDialog owner;

  ToggleListener(SectionPickerDialog dialog) {
    owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    SectionPickerDialog.refreshShowDisabled(owner);
  }
}
