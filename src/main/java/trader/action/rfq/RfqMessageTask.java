package trader.action.rfq;

import ji18n.messages.LocalizedMessage;

/**
 * Shows a busy message of the server in the open RFQ dialog (on the event thread).
 */
class RfqMessageTask implements Runnable {

  final RfqAction action;
  final LocalizedMessage message;

  RfqMessageTask(RfqAction action, LocalizedMessage message) {
    this.action = action;
    this.message = message;
  }

  @Override
  public void run() {
    action.updateRfqMessage(message);
  }
}
