package jalrorio.machingOrder;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

/**
 * Watches the leg orders attached to the matching legs: a leg order that is cancelled leaves its
 * leg with nothing open, and is watched no longer.
 */
class FillObserver implements Observer {
  final MatchingOrderManager owner;

  FillObserver(MatchingOrderManager owner) {
    this.owner = owner;
  }

  @Override
  public void update(Observable o, Object arg) {
    if (!(o instanceof OpenOrder)) {
      return;
    }
    OpenOrder order = (OpenOrder) o;
    if (order.isCancelled()) {
      order.deleteObserver(this);
      owner.cancelMatchingLeg(order);
    }
  }
}
