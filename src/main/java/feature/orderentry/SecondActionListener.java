/*
 * Forwards every action event to RoeOptions.fireSecondAction for the RoeOptions instance given at
 * construction, without reading the event.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
  final RoeOptions owner;

  SecondActionListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    RoeOptions.fireSecondAction(owner);
  }
}
