package talrenex;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import jclient.popup.ModeFlags;

import trader.action.TraderAction;

/**
 * The popup of an execution table: it shows the table's action and copies the selected rows. It
 * listens to the table until it is destroyed; Shift+F10 shows it below the selected row.
 */
class ExecPopupMenu extends ModeFlags {
    private final ExecTable table;

    ExecPopupMenu(final ExecTable table, final TraderAction action) {
        this.table = table;
        if (action != null) {
            addItem(new JMenuItem(action));
        }
        final JMenuItem copy = new JMenuItem(translate("Copy"));
        copy.addActionListener(e -> table.copySelectionToClipboard());
        addItem(copy);
        table.addMouseListener(this);
        table.getInputMap().put(KeyStroke.getKeyStroke("shift F10"), "postPopup");
        table.getActionMap().put("postPopup", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                final int row = table.getSelectedRow();
                if (row >= 0) {
                    final Rectangle cell = table.getCellRect(row, 0, true);
                    showPopup(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, e.getWhen(), 0, cell.x, cell.y + cell.height, 1, true));
                }
            }
        });
    }

    @Override
    protected boolean allowPopup() {
        return table.getRowCount() > 0;
    }

    @Override
    public void destroy() {
        table.removeMouseListener(this);
        table.getActionMap().remove("postPopup");
        super.destroy();
    }
}
