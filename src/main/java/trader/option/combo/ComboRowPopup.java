/*
 * Row context menu for the combo order table; it keeps the table and option context, and each
 * createMenu call builds a new ComboRowPopupMenu from the option context's settings.
 */
package trader.option.combo;

import jclient.OrderTableContext;
import jclient.popup.ContextMenuBase;
import jclient.popup.OrderTableMenu;

import trader.common.data.table.LayoutTableBase;
import trader.common.hotkey.HotkeyMap;
import trader.option.OptionContext;

class ComboRowPopup extends OrderTableMenu {

   final OptionContext option;
   final ComboOrderPanel.ComboTable table;

   ComboRowPopup(ComboOrderPanel.ComboTable table_, HotkeyMap hotkeyMap, LayoutTableBase layoutable, OrderTableContext context, OptionContext option_) {
      super(hotkeyMap, layoutable, context);
      table = table_;
      option = option_;
   }

   @Override
   public ContextMenuBase createMenu() {
      return new ComboRowPopupMenu(option.getSettings());
   }
}
