/*
 * Receives processed orders from the presets checker and from order-settings notifications,
 * handling each order id at most once. On first sight it marks the presets panel confirmed. It
 * adds the order to the message pane when it has any conflict, and raises the shared flag on a
 * blocking conflict.
 */
package trader.order.confirm;

import norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity;

import java.util.HashSet;
import java.util.Set;

import jclient.OpenOrder;
import jutils.ConfirmFlag;
import jutils.Consumer2;

import trader.order.message.MessagePane;

class ProcessedOrderHandler implements Consumer2<OpenOrder> {

  private final Set<Long> seenIds;
  final MessagePane message;
  final ConfirmFlag flag;
  final PresetsPanel presets;

  ProcessedOrderHandler(final PresetsPanel presets, final MessagePane message, final ConfirmFlag flag) {
    this.presets = presets;
    this.message = message;
    this.flag = flag;
    seenIds = new HashSet<Long>();
  }

  @Override
  public void accept(final OpenOrder order) {
    // Set.add returns false for an id already seen, so repeats are ignored.
    if (!seenIds.add(order.getId())) return;

    PresetsPanel.setConfirmed(presets, true);
    if (order.hasConflicts(ConflictSeverity.ANY)) {
      message.getSource().add(order);
    }

    // Once raised, the flag stays set and later blocking checks are skipped.
    if (flag.isSet()) return;

    if (order.hasConflicts(ConflictSeverity.BLOCKING)) {
      flag.set(true);
    }
  }
}
