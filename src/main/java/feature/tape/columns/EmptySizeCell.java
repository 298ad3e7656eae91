package feature.tape.columns;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell of a size column that holds no tick: its value as plain text, aligned right.
 */
@SuppressWarnings("serial")
class EmptySizeCell extends DefaultTableCellRenderer {

    EmptySizeCell() {
        setHorizontalAlignment(JLabel.RIGHT);
    }
}
