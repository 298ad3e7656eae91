package jalrorio;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Helpers of the combo panels' choice boxes and fields.
 */
final class ComboUtils {

  private ComboUtils() {
  }

  /**
   * @return true when the box has a chosen item other than the selector prompt
   */
  static boolean hasSelection(JComboBox<?> combo) {
    Object item = combo.getSelectedItem();
    return item != null && !ComboSelector.DEFAULT_PROMPT.equals(item) && item.toString().length() > 0;
  }

  /**
   * Shows the text in the field, with the caret at its start.
   */
  static void fillField(JTextField field, String text) {
    field.setText(text);
    field.setCaretPosition(0);
  }
}
