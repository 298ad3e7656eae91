package jtable.basic;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that is a panel, to lay several components out in one cell.
 */
public abstract class PanelCellRenderer extends JPanel implements TableCellRenderer {
    private static final long serialVersionUID = 1L;

    protected PanelCellRenderer() {
        setOpaque(false);
    }
}
