package talrenex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Right arrow expands the selected row (or steps below it once expanded), left arrow goes to the
 * row itself or up to its expanded ancestor.
 */
class TableKeyListener extends KeyAdapter {
    final ExecTable table;

    TableKeyListener(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        final int row = table.getSelectedRow();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_RIGHT:
                ExecTable.selectNextRowOf(table, row, true);
                e.consume();
                break;
            case KeyEvent.VK_LEFT:
                ExecTable.selectAncestorRowOf(table, row, true);
                e.consume();
                break;
            default:
                break;
        }
    }
}
