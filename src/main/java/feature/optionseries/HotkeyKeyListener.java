package feature.optionseries;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;

import pelbetec.HotkeyKeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

/**
 * Runs the option series panel's hotkeys for keys pressed in its table and for clicks on its rows:
 * a click on a bid is on the area 4, on an ask on 5, elsewhere on none (-1).
 */
class HotkeyKeyListener extends KeyAdapter {
    private final HotkeyMgr hotkeyMgr;

    HotkeyKeyListener(final OptionSeriesPanel2 owner, final HotkeyMgr hotkeyMgr, final OptionSeriesTable table) {
        this.hotkeyMgr = hotkeyMgr;
        table.addKeyListener(this);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(final MouseEvent e) {
                clicked(table, e);
            }
        });
    }

    @Override
    public void keyPressed(final KeyEvent e) {
        if (hotkeyMgr == null || !hotkeyMgr.hasBinding(e)) {
            return;
        }
        if (hotkeyMgr.dispatchEvent(new HotkeyKeyEvent(e))) {
            e.consume();
        }
    }

    /** The click's hotkey runs once the click has reached the table's other listeners, unless one of them consumed it. */
    private void clicked(final OptionSeriesTable table, final MouseEvent e) {
        final int row = table.rowAtPoint(e.getPoint());
        final int column = table.columnAtPoint(e.getPoint());
        if (hotkeyMgr == null || row < 0 || column < 0) {
            return;
        }
        final Object shown = table.getColumnModel().getColumn(column).getIdentifier();
        final HotkeyMouseEvent event = new HotkeyMouseEvent(e, shown instanceof BidPriceColumn ? 4 : shown instanceof AskPriceColumn ? 5 : -1);
        SwingUtilities.invokeLater(() -> {
            if (!e.isConsumed()) {
                hotkeyMgr.dispatchEvent(event);
            }
        });
    }
}
