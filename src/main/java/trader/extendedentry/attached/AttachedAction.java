/*
 * Base type for a step that updates attached-order defaults from one order.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import belvalio.OrderDefault;

abstract class AttachedAction {
     public abstract void execute(final OpenOrder order,
                                  final OrderDefault template);
}
