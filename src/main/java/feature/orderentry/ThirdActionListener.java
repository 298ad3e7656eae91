/*
 * Forwards every action event to RoeOptions.fireThirdAction for the RoeOptions instance given at
 * construction; the event is not read.
 */
package feature.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionListener implements ActionListener {
  final RoeOptions owner;

  ThirdActionListener(RoeOptions owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    RoeOptions.fireThirdAction(owner);
  }
}
