package jcolumn;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer whose labels may carry a colored decoration mark of a set size.
 */
public class DecoratedRenderer extends DefaultTableCellRenderer {

    private int decorationSize = 6;

    public int getDecorationSize() {
        return decorationSize;
    }

    public void setDecorationSize(int size) {
        this.decorationSize = size;
    }
}
