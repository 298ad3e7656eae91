package feature.tape.columns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ib.chart.timesales.TapeTick;
import com.ib.chart.timesales.columns.ColoredColumn;
import com.ib.chart.timesales.columns.ColumnManager;

import javax.swing.JLabel;
import javax.swing.JTable;

import jclient.Instrument2;

import jfix.SecurityType;

import org.junit.jupiter.api.Test;

import qmor.tickdot.TickDotLocation;

import jcolumn.PriceTextRenderer;

class TapeColumnFactoryTest {

    private static final Instrument2 ACME = new Instrument2(7, "ACME", SecurityType.STK, "SMART", "USD");

    private static TapeTick tick(double bid, double bidSize, TapeTick prev) {
        return new TapeTick(ACME, "ISLAND", null, 10, 100, bid, bidSize, 10.5, 300, prev);
    }

    private static JLabel render(ColoredColumn column, TapeTick tick) {
        return (JLabel) column.getCellRenderer(null).getTableCellRendererComponent(new JTable(), tick, false, false, 0, 0);
    }

    @Test
    void bidSizeShowsOnlyWhenPriceAndSizeMove() {
        ColumnManager manager = new ColumnManager();
        ColoredColumn bidSize = TapeColumnFactory.create("BID_SIZE", manager);
        TapeTick first = tick(9.5, 1200, null);

        assertEquals("1,200", render(bidSize, first).getText());
        assertNull(render(bidSize, tick(9.6, 1200, first)).getText());
        assertEquals("1,300", render(bidSize, tick(9.6, 1300, first)).getText());

        // Plain format, and no filter: every tick shows its size as it is.
        manager.getSettings().getDisplaySettings().setEnabled(false);
        manager.setFilterDisabled(true);
        assertEquals("1200", render(bidSize, tick(9.6, 1200, first)).getText());
    }

    @Test
    void bidPriceMarksMovesWithATickDot() {
        ColoredColumn bidPrice = TapeColumnFactory.create("BID_PRICE", new ColumnManager());
        TapeTick first = tick(9.5, 1200, null);

        PriceTextRenderer moved = (PriceTextRenderer) render(bidPrice, tick(9.6, 1200, first));
        assertEquals(TickDotLocation.LEFT, moved.tickDotState());
        assertNull(TapeColumnFactory.create("NO_SUCH_COLUMN", new ColumnManager()));
    }
}
