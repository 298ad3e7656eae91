package jalrorio;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veldaren.NumberField;

/**
 * Whole-number editor of a strategy parameter; focusing it makes it the panel's current editor.
 */
class ParamNumberField extends NumberField {

  ParamNumberField(final StrategyParamsPanel owner, int minimum, int maximum) {
    super(minimum, maximum);
    addFocusListener(new FocusAdapter() {
      @Override
      public void focusGained(FocusEvent e) {
        StrategyParamsPanel.setCurrentEditor(owner, ParamNumberField.this);
      }
    });
  }
}
