/*
 * Runnable that defers opening the order confirmation dialog. It captures the parent component,
 * both orders, the OCO scope and the menu callback, then hands them unchanged to
 * OrderConfirmDialog.show when it runs.
 */
package trader.order.confirm;

import java.awt.Component;

import feature.selector.menu.MenuSelection;

import jclient.OpenOrder;
import jclient.order.OcoScope;

/**
 * Shows the order confirmation window.
 */
final class OrderConfirmTask implements Runnable {
  final Component parent;
  final OpenOrder firstOrder;
  final OpenOrder secondOrder;
  final OcoScope scope;
  final MenuSelection callback;

  OrderConfirmTask(final Component parent, final OpenOrder firstOrder, final OpenOrder secondOrder, final OcoScope scope, final MenuSelection callback) {
    this.parent = parent;
    this.firstOrder = firstOrder;
    this.secondOrder = secondOrder;
    this.scope = scope;
    this.callback = callback;
  }

  /** @see Runnable#run() */
  public void run() {
    OrderConfirmDialog.show(parent, firstOrder, secondOrder, scope, callback);
  }
}
