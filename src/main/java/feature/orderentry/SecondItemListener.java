/*
 * Forwards every item-state change to RoeOptions.fireSecondItem for the owning instance; the
 * event's details are not read.
 */
package feature.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SecondItemListener implements ItemListener {
  final RoeOptions owner;

  SecondItemListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    RoeOptions.fireSecondItem(owner);
  }
}
