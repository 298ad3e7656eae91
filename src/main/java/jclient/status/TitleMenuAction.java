package jclient.status;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * The window button's menu item that raises the window and shows it.
 */
final class TitleMenuAction extends TraderAction {
   final WindowButton button;

   TitleMenuAction(WindowButton button, TagDescription tag) {
      super(tag);
      this.button = button;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.button.onShow();
   }
}
