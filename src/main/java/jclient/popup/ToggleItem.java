package jclient.popup;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.SwingConstants;

import jclient.CustomTable;

import jcolumn.Column;

import trader.common.tag.Tag;

/**
 * Aligns the clicked column's header (or its cells) to the left or to the right; checked while
 * the column is so aligned. Chosen while checked, it puts the other side back.
 */
public class ToggleItem extends JCheckBoxMenuItem {

    private final boolean header;
    private final boolean right;
    private CustomTable table;
    private Column column;

    public ToggleItem(boolean header, boolean right) {
        super(new Tag((header ? "Header_" : "Cells_") + (right ? "Right" : "Left")).getText());
        this.header = header;
        this.right = right;
        addActionListener(e -> toggle());
    }

    private int alignment() {
        return right ? SwingConstants.RIGHT : SwingConstants.LEFT;
    }

    private int current() {
        return header ? column.getHeaderAlignment() : column.getAlignment();
    }

    public void update(CustomTable table, Column column) {
        this.table = table;
        this.column = column;
        setVisible(column != null && (!header || column.isConfigurable()));
        if (column != null) {
            setSelected(current() == alignment());
        }
    }

    private void toggle() {
        if (column == null) {
            return;
        }
        int other = right ? SwingConstants.LEFT : SwingConstants.RIGHT;
        int alignment = isSelected() ? alignment() : other;
        if (header) {
            column.setHeaderAlignment(alignment);
        }
        else {
            column.setAlignment(alignment);
        }
        if (table != null) {
            table.repaint();
            if (table.getTableHeader() != null) {
                table.getTableHeader().repaint();
            }
        }
    }
}
