package trader.option.combo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtable.basic.IColumn;
import jtable.basic.MouseHandler;

/**
 * The header menu item named after the column under the pointer: it hides that column, and the
 * table and the other tables of the layout take the remaining columns.
 */
class HideColumnListener implements ActionListener {

   final ComboColumnPopup popup;

   HideColumnListener(ComboColumnPopup popup_) {
      popup = popup_;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      IColumn column = ComboColumnPopup.getCurrentColumn(popup);
      OptionComboLayout layout = ComboColumnPopup.getLayout(popup);
      MouseHandler table = ComboColumnPopup.getTable(popup);
      layout.setColumnVisible(column, false);
      table.setColumns(layout.getColumnModel());
      layout.refresh();
   }
}
