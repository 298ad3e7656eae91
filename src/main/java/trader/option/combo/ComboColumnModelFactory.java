/*
 * Builds the combo table's column model through the base factory, then adjusts each built column
 * from its layout entry: a column whose layout gives no header renderer loses the model's
 * renderer, button columns get a blank header, and one column id gets a fixed width.
 */
package trader.option.combo;

import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jcolumn.ButtonOrderColumn;
import jcolumn.Column;
import jcolumn.Layout;

import jtable.layout.ColumnCreator;
import jtable.layout.ColumnModelFactory;

class ComboColumnModelFactory extends ColumnModelFactory {

   final ComboOrderController combo;

   ComboColumnModelFactory(ComboOrderController combo_) {
      combo = combo_;
   }

   @Override
   public TableColumnModel createColumnModel(JComponent table, Layout layout, ColumnCreator creator) {
      TableColumnModel cols = super.createColumnModel(table, layout, creator);
      // The same index i reads the layout list and the model, so the base factory must create one
      // model column per layout column, in the same order.
      for (int i=0; i < layout.getColumns().size(); i++) {
         Column col = layout.getColumns().get(i);
         final TableColumn model = cols.getColumn(i);
         // With a null renderer the table header falls back to its default renderer for this
         // column.
         if (col.getHeaderRenderer()==null)
            model.setHeaderRenderer(null);
         if (col instanceof ButtonOrderColumn) // button columns get an empty header
            model.setHeaderValue("");
         if (col.getId()==3220)
            model.setWidth(109);
      }
      return cols;
   }
}
