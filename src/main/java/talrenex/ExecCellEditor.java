package talrenex;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * The text editor of a cell of the editable trade table; it starts on the first click.
 */
class ExecCellEditor extends DefaultCellEditor {

    final EditableExecTable table;

    ExecCellEditor(EditableExecTable table, JTextField field) {
        super(field);
        this.table = table;
        setClickCountToStart(1);
    }
}
