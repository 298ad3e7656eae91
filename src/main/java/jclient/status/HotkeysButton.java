/*
 * Status-bar button with a themed UI, catalog icon and localized tooltip that can show the main
 * window's hotkey manager. handleAction exposes the private handler within the package.
 */
package jclient.status;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ButtonUI;

import jclient.ClientApp;
import jclient.HotkeyManager;
import jclient.HotkeyWindow;

import ji18n.Language;

import veldaren.plaf.ComponentUiFactory;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;

class HotkeysButton extends JButton {
   HotkeysButton() {
      this.setUI((ButtonUI)ComponentUiFactory.createUI(this));
      this.setIcon(ComponentFactory.createIcon(IconCatalog.HOTKEYS_ICON.getImage()));
      this.setToolTipText(Language.get("Click_to_display_hotkeys"));
      ComponentFactory.styleButton(this);
      this.addActionListener(new HotkeysListener(this));
   }

   /**
    * Acts only when the event source is a Component whose window ancestor is a HotkeyWindow. A
    * null hotkey manager ends the call quietly; otherwise the manager is shown over the main
    * window.
    */
   private void showHotkeys(ActionEvent event) {
      Object source = event.getSource();
      int flag = StatusPanel.getSuspendFlag();
      Object target = source;
      if (flag != 0) {
         if (!(target instanceof Component)) {
            return;
         }

         target = source;
      }

      if (SwingUtilities.getWindowAncestor((Component)target) instanceof HotkeyWindow) {
         HotkeyManager manager = ClientApp.getInstance().getMainWindow().getHotkeyManager();
         HotkeyManager current = manager;
         if (flag != 0) {
            if (manager == null) {
               return;
            }

            current = manager;
         }

         current.show(ClientApp.getInstance().getMainWindow());
      }

   }

   /**
    * Package-level entry into the private showHotkeys for other classes in this package.
    */
   static void handleAction(HotkeysButton button, ActionEvent event) {
      button.showHotkeys(event);
   }
}
