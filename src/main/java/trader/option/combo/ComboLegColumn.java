package trader.option.combo;

import java.awt.Component;
import java.util.function.Function;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import ji18n.Language;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.RenderModel;
import jtable.basic.TextRenderer;

/**
 * A text column of the combo legs table: each leg row shows the leg's value (its side, ratio or
 * contract), which the model renders through the column (OptionComboModel.renderCell).
 */
class ComboLegColumn implements IColumn<ComboLegRow, Object, Object, Object>, OptionLegColumn {

   /** Has the table's model render each cell, as the columns of the model prepare it. */
   private static final TableCellRenderer RENDERER = new TextRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
         Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
         ((RenderModel) table.getModel()).renderCell(table, c, row, table.convertColumnIndexToModel(column), isSelected, hasFocus);
         return c;
      }
   };

   private final String key;
   private final Function<ComboLegRow, Object> value;

   ComboLegColumn(String key, Function<ComboLegRow, Object> value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public String getHeaderText() {
      return Language.get(key);
   }

   @Override
   public TableCellRenderer getRenderer(OptionComboModel model, ComboLegRow leg) {
      return RENDERER;
   }

   @Override
   public void prepareRenderer(BranchFlags<ComboLegRow> table, ComboLegRow leg, Component c, boolean isSelected, boolean hasFocus) {
      ((JLabel) c).setText(leg.getInstrument() == null ? "" : String.valueOf(value.apply(leg)));
   }
}
