package talrenex;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The renderer of the editable trade table: the cells of a record that no longer takes edits
 * (TradeRecord.isActive) are shown disabled.
 */
class ExecCellRenderer extends DefaultTableCellRenderer {

    final EditableExecTable table;

    ExecCellRenderer(EditableExecTable table) {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
        final TradeRecord record = table.model.getRecord(t.convertRowIndexToModel(row));
        setEnabled(record != null && record.isActive());
        return this;
    }
}
