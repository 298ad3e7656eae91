package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The second toolbar button raises and restores every window.
 */
final class SecondToolbarListener implements ActionListener {
   final SecondToolbarButton button;

   SecondToolbarListener(SecondToolbarButton button) {
      this.button = button;
   }

   public void actionPerformed(ActionEvent event) {
      StatusPanel.showAllWindows();
   }
}
