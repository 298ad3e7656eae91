package jalrorio.machingOrder;

import jclient.ClientApp;

import jutils.Log;

import talrenex.MatchingOrder;

/**
 * Tells the user, on the event thread, that a fill of a matching leg was busted: the leg's order
 * now asks for less.
 */
class BustNotification implements Runnable {
  final MatchingOrderManager owner;
  final MatchingOrder leg;

  BustNotification(MatchingOrderManager owner, MatchingOrder leg) {
    this.owner = owner;
    this.leg = leg;
  }

  @Override
  public void run() {
    String text = "Matching order " + leg.getOrder().getOrderId() + " of segment " + leg.getName() + " was busted; its quantity is now "
        + leg.getOrder().getTotalQuantity();
    Log.warn(text);
    ClientApp app = ClientApp.getInstance();
    Log.showInfo(app == null ? null : app.getActiveWindow(), text);
  }
}
