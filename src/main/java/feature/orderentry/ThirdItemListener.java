/*
 * Forwards every item-state change to RoeOptions.fireThirdItem for the owning instance, without
 * reading the event.
 */
package feature.orderentry;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ThirdItemListener implements ItemListener {
  final RoeOptions owner;

  ThirdItemListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    RoeOptions.fireThirdItem(owner);
  }
}
