package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A click on a window button shows its window.
 */
final class WindowButtonClickListener implements ActionListener {
   final WindowButton button;

   WindowButtonClickListener(WindowButton button) {
      this.button = button;
   }

   public void actionPerformed(ActionEvent event) {
      this.button.onDefault();
   }
}
