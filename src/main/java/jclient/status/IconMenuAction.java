package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * The window button's menu item that closes the window.
 */
final class IconMenuAction extends TraderAction {
   final WindowButton button;

   IconMenuAction(WindowButton button, TagDescription tag) {
      super(tag);
      this.button = button;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.button.onClose();
   }
}
