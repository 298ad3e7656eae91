package trader.order.confirm;

import javax.swing.JOptionPane;

import jclient.ClientApp;

import ji18n.Language;

/**
 * Asks the user to confirm the size of an order that is larger than the size last confirmed.
 */
public final class SizeConfirmDialog {

  private SizeConfirmDialog() {
  }

  /**
   * @return true when the user confirms the entry's size
   */
  public static boolean confirm(final SizeEntry entry, final SizeConfirmation confirmation) {
    final SizeEntry last = confirmation.getEntry();
    final String message = Language.getString("Confirm_size", new String[] {String.valueOf(entry.getSize()),
        last == null ? "0" : String.valueOf(last.getSize())});
    return JOptionPane.showConfirmDialog(ClientApp.getMainWindow(), message, Language.getString("Confirm"),
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
  }
}
