package jtable.basic;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * A step that runs on a cell's component after the column rendered it: {@link #DEFAULT} keeps the
 * cell as rendered, {@link #EMPTY} blanks its text. Columns with their own rule subclass it.
 */
public class ColumnRenderer {
    public static final ColumnRenderer DEFAULT = new ColumnRenderer();

    public static final ColumnRenderer EMPTY = new ColumnRenderer() {
        @Override
        public void apply(Component c, Object row, boolean isSelected) {
            if (c instanceof JLabel) {
                ((JLabel) c).setText("");
                ((JLabel) c).setIcon(null);
            }
        }
    };

    protected ColumnRenderer() {
    }

    /** Called after the cell of the row was rendered into the component. */
    public void apply(Component c, Object row, boolean isSelected) {
        // the cell stays as the column rendered it
    }
}
