package feature.volatilitylab.skew;

import feature.messages.Message;

import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * Shows a notice over the given window.
 */
class NoticeTask implements Runnable {
  final Message message;
  final Window parent;

  NoticeTask(Message message, Window parent) {
    this.message = message;
    this.parent = parent;
  }

  @Override
  public void run() {
    JOptionPane.showMessageDialog(parent, message.getText(), null, JOptionPane.INFORMATION_MESSAGE);
  }
}
