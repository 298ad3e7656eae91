package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sorts a {@link SecDefTable} by the column whose header was clicked.
 */
final class HeaderMouseAdapter extends MouseAdapter {
    final SecDefTable table;

    HeaderMouseAdapter(SecDefTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        SecDefTable.headerClicked(table, e);
    }
}
