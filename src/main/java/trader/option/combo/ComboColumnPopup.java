/*
 * Header context menu for the combo table. On each popup it finds the column under the mouse,
 * labels the first item from that column's header text and enables it unless the column is
 * required, and shows a help item below a separator. The items are built once, on the first popup,
 * and the static accessors let the separate listener classes read the table, layout, current
 * column and application.
 */
package trader.option.combo;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.popup.ModeFlags;

import jtable.basic.IColumn;
import jtable.basic.MouseHandler;

import trader.common.tag.TagMenuItem;
import trader.common.tag.TagType;

class ComboColumnPopup extends ModeFlags {

   private final MouseHandler table;
   private final OptionComboLayout layout;
   /**
    * Set by initMenu on its first run so later popups reuse the same items and listeners.
    */
   private boolean initialized;
   private IColumn currentColumn;
   private JMenuItem headerMenuItem;
   private TagMenuItem helpItem;

   public ComboColumnPopup(MouseHandler table_, OptionComboLayout layout_) {
      table = table_;
      layout = layout_;
   }

   @Override
   protected void showPopup(MouseEvent e) {
      initMenu();
      // Null when the click is not over a column; the header item is then disabled and keeps its
      // previous label.
      currentColumn = table.getColumn(e);
      if (currentColumn!=null) {
         String key = currentColumn.getHeaderText();
         headerMenuItem.setText(getItemText(key));
         headerMenuItem.setEnabled(!currentColumn.isRequired());
      } else {
         headerMenuItem.setEnabled(false);
      }
      super.showPopup(e);
   }

   private void initMenu() {
      if (initialized)
         return;
      initialized = true;
      headerMenuItem = new JMenuItem();
      helpItem = new TagMenuItem(TagType.HELP_ITEM, true);
      appendItem(headerMenuItem);
      appendSeparator();
      appendItem(helpItem);
      helpItem.addActionListener(new ComboHelpAction(this));
      headerMenuItem.addActionListener(new HideColumnListener(this));
   }

   static MouseHandler getTable(ComboColumnPopup _this) {
      return _this.table;
   }

   static OptionComboLayout getLayout(ComboColumnPopup _this) {
      return _this.layout;
   }

   static ClientApp getApplication() {
      return getClientApp();
   }

   static IColumn getCurrentColumn(ComboColumnPopup _this) {
      return _this.currentColumn;
   }
}
