package trader.order.confirm;

import javax.swing.JOptionPane;

import jclient.ClientApp;

import ji18n.Language;

/**
 * Asks the user to acknowledge the confirmation of an order at a level above the one acknowledged
 * before for its scope and key.
 */
public final class ConfirmationPrompt {

  private ConfirmationPrompt() {
  }

  /**
   * @return true when the user acknowledges the confirmation
   */
  public static boolean confirm(final ConfirmationAck ack, final ConfirmationAcks acks) {
    final ConfirmationAck last = acks.getAck();
    final String message = Language.getString("Confirm_order_level", new String[] {String.valueOf(ack.getLevel()),
        last == null ? "-" : String.valueOf(last.getLevel()), ack.getScope(), ack.getKey()});
    return JOptionPane.showConfirmDialog(ClientApp.getMainWindow(), message, Language.getString("Confirm"),
        JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
  }
}
