/*
 * Supplies an OrderComboBox as the cell editor for a Column. Each time an editor is requested, the
 * combo's items are reloaded and it is primed with the row's current cell value; whether a cell
 * can be edited depends only on the combo.
 */
package jcolumn;

import javax.swing.JComponent;
import javax.swing.JTextField;

import jclient.Position;

import feature.oats.dialog.OrderComboBox;

import jtable.basic.EditorProvider;

public class ColumnEditor
implements EditorProvider {
    private final Column column;
    private final OrderComboBox editor;

    public ColumnEditor(Column column, OrderComboBox orderComboBox) {
        this.column = column;
        this.editor = orderComboBox;
    }

    @Override
    public JComponent getEditorComponent(Object row) {
        String[] flags = Column.guardFlags();
        this.editor.reloadItems();
        // The row must be a Position. A non-null cell value is also typed into the combo's text
        // field, so it must be a String, while a null value is only passed to setSelectedItem.
        Object rowObject = this.column.getCellValue((Position)row);
        if (flags == null) {
            if (rowObject != null) {
                ((JTextField)this.editor.getEditor().getEditorComponent()).setText((String)rowObject);
            }
            this.editor.setSelectedItem(rowObject);
        }
        return this.editor;
    }

    @Override
    public boolean isCellEditable() {
        return this.editor.canEdit();
    }
}
