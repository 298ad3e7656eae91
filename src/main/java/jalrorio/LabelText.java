package jalrorio;

import javax.swing.JLabel;

/**
 * Shows a text in a label; the tooltip repeats it, for a label too narrow to show it whole.
 */
final class LabelText {

  private LabelText() {
  }

  static void show(JLabel label, String text) {
    label.setText(text);
    label.setToolTipText(text == null || text.isEmpty() ? null : text);
  }
}
