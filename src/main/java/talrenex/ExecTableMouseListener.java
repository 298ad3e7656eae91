package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The table's own clicks: a double click on a row expands or collapses it, a click acts on the
 * cell (ExecTable.handleMouseClick).
 */
class ExecTableMouseListener extends MouseAdapter {
    final ExecTable table;

    ExecTableMouseListener(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            ExecTable.handleRowPressOf(table, e);
        } else if (e.getClickCount() == 1) {
            ExecTable.handleMouseClickOf(table, e);
        }
    }
}
