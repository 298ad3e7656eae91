package portfolio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.PositionModel;
import jfix.SecurityType;

class SortableCustomTableTest {

    @Test
    void tickerPopupWithoutSelectedRowDisablesThePositionItem() throws Exception {
        ClientApp.create().register(belvalio.Settings.class, new belvalio.Settings());
        SwingUtilities.invokeAndWait(() -> {
            PortfolioMainPanel$SortableCustomTable table = new PortfolioMainPanel$SortableCustomTable(new PortfolioMainPanel(), new PositionModel());
            assertTrue(table.pageSorter() instanceof PortfolioTableSorter);
            JFrame frame = new JFrame();
            frame.add(table);
            frame.setSize(200, 100);
            frame.setVisible(true);
            try {
                table.showTickerPopup(new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), new Point(5, 5));
                assertFalse(table.tickerPopupMenu().positionItem().isEnabled());
                assertTrue(table.tickerPopupMenu().isVisible());
                table.tickerPopupMenu().setVisible(false);
            } finally {
                frame.dispose();
            }
        });
    }
}
