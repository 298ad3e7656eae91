/*
 * Forwards every action event to RoeOptions.fireFirstAction for the instance given at
 * construction; the event object itself is not read.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
  final RoeOptions owner;

  FirstActionListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    RoeOptions.fireFirstAction(owner);
  }
}
