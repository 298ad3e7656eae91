package feature.tape.columns;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The cell of a size column that holds no tick: its value as plain text, aligned right.
 */
@SuppressWarnings("serial")
class IconStatusCell extends DefaultTableCellRenderer {

    IconStatusCell() {
        setHorizontalAlignment(JLabel.RIGHT);
    }
}
