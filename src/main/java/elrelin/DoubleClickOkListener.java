package elrelin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * A double click on a row of a {@link SecDefTable} confirms the choice: it presses the default
 * button of the table's window.
 */
final class DoubleClickOkListener extends MouseAdapter {
    final SecDefTable table;

    DoubleClickOkListener(SecDefTable table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() != 2 || table.rowAtPoint(e.getPoint()) < 0) {
            return;
        }
        JRootPane root = SwingUtilities.getRootPane(table);
        JButton ok = root == null ? null : root.getDefaultButton();
        if (ok != null && ok.isEnabled()) {
            ok.doClick();
        }
    }
}
