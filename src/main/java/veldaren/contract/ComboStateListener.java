/*
 * Updates a ComboArrowIcon's active flag when a QuoteElementCombo changes: with a QuoteElement
 * selected, EDITABLE_FRONT turns the icon off and EDITABLE_ALL or either blade mode turns it on,
 * while any other mode leaves it as it was. Any other selection, including none, turns it on.
 */
package veldaren.contract;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import veldaren.BladeEditableComboMode;

import trader.configuration.data.QuoteElement;

public class ComboStateListener implements ChangeListener {
  @Override
  public void stateChanged(final ChangeEvent e) {

    // The cast requires every event source to be a QuoteElementCombo.
    final QuoteElementCombo combo = (QuoteElementCombo) e.getSource();
    if (combo.getSelectedItem() instanceof QuoteElement) {
      final BladeEditableComboMode state = combo.getEditMode();
      switch (state) {
        case EDITABLE_FRONT :
          ComboArrowIcon.setActive(owner, false);
          break;
        case EDITABLE_ALL :
        case BLADE_MODE_A :
        case BLADE_MODE_B :
          ComboArrowIcon.setActive(owner, true);
          break;
        default :
          break;
      }
    } else {
      ComboArrowIcon.setActive(owner, true);
    }
  }

  protected ComboStateListener(final ComboArrowIcon owner) {
    this.owner = owner;
  }

  final ComboArrowIcon owner;
}
