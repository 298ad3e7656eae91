/*
 * Forwards every item-state change to RoeOptions.fireFirstItem for the owning instance; the
 * ItemEvent's details are not read.
 */
package feature.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FirstItemListener implements ItemListener {
  final RoeOptions owner;

  FirstItemListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    RoeOptions.fireFirstItem(owner);
  }
}
