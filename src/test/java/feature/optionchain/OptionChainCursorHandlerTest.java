package feature.optionchain;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import jclicktrader.columns.renders.Cursors;

import jclient.Instrument2;
import jclient.Position;

import jcolumn.Column;

import jfix.OrderFormatter;
import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import trader.option.data.StrikeTableModel;
import trader.option.gui.OptionChainTable;

class OptionChainCursorHandlerTest {

    @Test
    void inSideSelectionModeTheCursorShowsTheSelectedSideUnlessTheContractIsOnTheOtherSide() throws Exception {
        final Instrument2 call = new Instrument2(8201, "OCC", SecurityType.OPTION, "SMART", "USD");
        final Instrument2 put = new Instrument2(8202, "OCC", SecurityType.OPTION, "SMART", "USD");
        final OptionChainSettings settings = new OptionChainSettings();
        settings.setClickTradingEnabled(true);
        settings.setSideSelectionEnabled(true);
        settings.setSelectedSide(OrderFormatter.SELL);
        settings.setSide(put, OrderFormatter.BUY);
        final Cursor[] cursors = new Cursor[2];
        SwingUtilities.invokeAndWait(() -> {
            final StrikeTableModel model = new StrikeTableModel();
            model.setColumns(Arrays.asList(new Column(1), new Column(2)));
            model.setRows(Arrays.asList(new Position(call, null)), Arrays.asList(new Position(put, null)));
            final OptionChainTable table = new OptionChainTable(model);
            table.setSize(200, 100);
            table.addTableListener(new OptionChainCursorHandler(settings));
            final int y = table.getRowHeight() / 2;
            move(table, 150, y);
            cursors[1] = table.getCursor();
            move(table, 10, y);
            cursors[0] = table.getCursor();
        });
        assertSame(Cursors.SELL_SIDE, cursors[0]);
        assertSame(Cursor.getDefaultCursor(), cursors[1]);
    }

    private static void move(final OptionChainTable table, final int x, final int y) {
        final MouseEvent e = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false);
        for (java.awt.event.MouseMotionListener l : table.getMouseMotionListeners()) {
            l.mouseMoved(e);
        }
    }
}
