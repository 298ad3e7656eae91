package jclient.status;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the hotkeys button's clicks to the button.
 */
final class HotkeysListener implements ActionListener {
   final HotkeysButton button;

   HotkeysListener(HotkeysButton button) {
      this.button = button;
   }

   public void actionPerformed(ActionEvent event) {
      HotkeysButton.handleAction(this.button, event);
   }
}
