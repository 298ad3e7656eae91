package jcolumn;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits the trailing key of an order as text; the column turns the text into the order's key.
 */
class TrailingKeyEditor extends DefaultCellEditor {

    final TrailingKeyColumn column;

    TrailingKeyEditor(TrailingKeyColumn column) {
        super(new JTextField());
        this.column = column;
        setClickCountToStart(1);
    }
}
