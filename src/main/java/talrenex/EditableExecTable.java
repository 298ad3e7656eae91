/*
 * Editable table over a TradeIndex model. initEditors installs a renderer, preferred width and
 * editor on each column, and keeps the editors so that stopEditing can end editing in all of them.
 * The Sector column gets an editable combo of fixed choices when sector choices are set; otherwise
 * it gets a read-only text field.
 */
package talrenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import jutils.Log;

public class EditableExecTable extends JTable {

    /**
     * Fixed choices for the Sector combo; the combo is editable, so other values can also be
     * typed.
     */
    private static final String[] COUNTRIES = {
        "austria",
        "belgium",
        "british",
        "dutch",
        "ee",
        "finland",
        "france",
        "hk",
        "italy",
        "norway",
        "spain",
        "swedish",
        "swiss",
        "usa"
    };

    TradeIndex model;
    /**
     * Indexed by model column. It stays null until initEditors runs, and stopEditing treats null
     * as nothing to stop.
     */
    DefaultCellEditor[] editors;

    public EditableExecTable(TradeIndex model) {
        super(model);
        this.model = model;
    }

    public void stopEditing() {
        if (editors == null) {
            return;
        }
        for (int i = 0; i < editors.length; i++) {
            editors[i].stopCellEditing();
        }
    }

    public void initEditors() {
        int cols = model.getColumnCount();
        editors = new DefaultCellEditor[cols];
        for (int i = 0; i < cols; i++) {
            String columnName = getColumnName(i);
            // Columns are looked up by name, so two columns with the same name would resolve to
            // the same TableColumn.
            TableColumn column = getColumn(columnName);
            column.setCellRenderer(new ExecCellRenderer(this));
            column.setPreferredWidth(model.getColumnWidth(i));

            // The column name is compared without regard to case.
            if ("Sector".equalsIgnoreCase(columnName)) {
                if (Log.isSet(TradeIndex.sectorChoices)) {
                    JComboBox combo = new JComboBox(COUNTRIES);
                    combo.setEditable(true);
                    column.setCellEditor(editors[i] = new DefaultCellEditor(combo));
                } else {
                    JTextField sectorField = new JTextField();
                    sectorField.setEditable(false);
                    column.setCellEditor(editors[i] = new ExecCellEditor(this, sectorField));
                }
            } else {
                column.setCellEditor(editors[i] = new ExecCellEditor(this, new JTextField()));
            }
        }
    }
}
