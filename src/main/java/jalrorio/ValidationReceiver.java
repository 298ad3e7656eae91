package jalrorio;

import jutils.Log;

/**
 * Told the result of a leg validation, or a combo the user typed. A receiver that does not
 * handle one logs it.
 */
interface ValidationReceiver {
  default void onResult(ValidationResult validation) {
    Log.warn("unhandled validation result: " + validation);
  }

  default void onComboEntry(ComboEntry comboEntry) {
    Log.warn("unhandled combo entry: " + comboEntry.getText());
  }
}
