/*
 * Watches message events for the order confirmation dialog and acts only on SOURCE_CLOSED; every
 * other kind returns at once. It updates the dialog's buttons, and when the source still reports
 * open, it detaches itself and enables the button unless blocking preset conflicts remain. It then
 * schedules a RefreshTask when presets settings are enabled.
 */
package trader.order.confirm;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import trader.order.message.MessageEvent;
import trader.order.message.MessageListener;
import trader.order.message.MessageSource;

import twslaunch.jutils.thread.ActivityTimer;

class OrderMessageListener implements MessageListener {

  final OrderConfirmDialog dialog;

  OrderMessageListener(final OrderConfirmDialog dialog) {
    this.dialog = dialog;
  }

  /** @see MessageListener#onMessage(MessageEvent) */
  @Override
  public void onMessage(final MessageEvent evt) {
    final MessageSource source;

    switch (evt.getKind()) {
      case SOURCE_CLOSED:
        source = (MessageSource) evt.getSource();
        break;
      default:
        return;
    }
    // Detaching here means a still-open source triggers the enable path only once per listener.
    if (source.isOpen()) {
      source.removeListener(this);

      if (!dialog.getPresets().hasConflicts(ConflictSeverity.ANY_BLOCKING)) {
        dialog.setButtonEnabled(true, "Button enabled");
      }

      dialog.updateButtons();
    } else {
      dialog.updateButtons();
    }

    // Only a source that is still open, with presets settings enabled, leads to a delayed dialog
    // refresh.
    if (!source.isOpen()) return;

    if (!dialog.getPresets().getSettings().isEnabled()) return;

    // The delay is passed to ActivityTimer as is, and its unit is whatever that timer uses.
    final int delay = 20;
    ActivityTimer.schedule(delay, new RefreshTask(this));
  }
}
