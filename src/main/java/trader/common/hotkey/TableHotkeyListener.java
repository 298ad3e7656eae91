package trader.common.hotkey;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;

import jtable.basic.IColumn;
import jtable.basic.MouseHandler;

import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyMouseEvent;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Hands the mouse clicks on the rows of a table to a hotkey manager, so that mouse hotkeys act on
 * the row clicked. It listens from construction until destroy.
 */
public class TableHotkeyListener extends MouseAdapter implements AccountSearchListener {

    private final HotkeyMgr hotkeyMgr;
    private final MouseHandler<?> table;

    public TableHotkeyListener(HotkeyMgr hotkeyMgr, MouseHandler<?> table) {
        this.hotkeyMgr = hotkeyMgr;
        this.table = table;
        table.addMouseListener(this);
    }

    /** A click outside the rows is left to the table; on a row, its area is the bid (4), the ask (5) or none (-1). */
    @Override
    public void mouseClicked(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        if (row < 0 || hotkeyMgr == null) {
            return;
        }
        IColumn column = table.getColumn(e);
        HotkeyEvent event = new HotkeyMouseEvent(e, column instanceof BidPriceColumn ? 4 : column instanceof AskPriceColumn ? 5 : -1);
        if (hotkeyMgr.dispatchEvent(event)) {
            event.consume();
            e.consume();
        }
    }

    @Override
    public void destroy() {
        table.removeMouseListener(this);
    }
}
