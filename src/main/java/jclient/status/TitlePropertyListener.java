package jclient.status;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Keeps the button's tooltip on the window's title.
 */
final class TitlePropertyListener implements PropertyChangeListener {
   final WindowButton button;

   TitlePropertyListener(WindowButton button) {
      this.button = button;
   }

   public void propertyChange(PropertyChangeEvent event) {
      this.button.setToolTipText(WindowButton.getButtonTitle(WindowButton.windowOf(this.button)));
   }
}
