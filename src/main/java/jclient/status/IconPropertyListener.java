package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the button's icon on the window's icon image.
 */
final class IconPropertyListener implements PropertyChangeListener {
   final WindowButton button;

   IconPropertyListener(WindowButton button) {
      this.button = button;
   }

   public void propertyChange(PropertyChangeEvent event) {
      WindowButton.refreshIcon(this.button);
   }
}
