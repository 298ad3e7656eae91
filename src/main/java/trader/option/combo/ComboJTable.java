package trader.option.combo;

import jtable.basic.MouseHandler;
import jtable.overline.OverlineDataType;

/**
 * The table of a combo's legs. It repaints a leg's row when the leg changes and stops editing a
 * leg that is removed.
 */
public class ComboJTable extends MouseHandler<ComboLegRow> implements UpdatableTable {
   private static final long serialVersionUID = 1L;

   final OptionComboModel model;

   ComboJTable(OptionComboModel model) {
      super(model, model.getColumns().getColumnModel());
      this.model = model;
   }

   /** Repaints the row of the leg. */
   public void onLegUpdated(ComboLegRow leg) {
      final int row = model.getLegTable().indexOf(leg);
      if (row >= 0 && row < model.getRowCount()) {
         model.fireTableRowsUpdated(row, row);
      }
   }

   /** Stops editing the leg's row, since the leg is going. */
   public void onLegRemoved(ComboLegRow leg) {
      final int row = model.getLegTable().indexOf(leg);
      if (row >= 0 && isEditing() && getEditingRow() == row) {
         removeEditor();
      }
   }

   /** Shows the overline of the given data (market data) on the rows. */
   public void markOverline(OverlineDataType type) {
      registerOverline(type);
   }

   /** The leg's data changed: its row is shown again. */
   public void processOverlineChange(ComboLegRow leg) {
      onLegUpdated(leg);
   }

   /** The selection changed: the rows are painted again with their new selection state. */
   @Override
   public void update(Object source, Object arg) {
      repaint();
   }
}
